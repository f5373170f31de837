/*
 * Holds player.yml as one static FileConfiguration that every PlayerConfig instance shares, so a
 * new PlayerConfig() only reaches data after some instance has run createFiles.
 */
package me.lanmevan.Souls.Config;

import java.io.File;
import java.io.IOException;

import me.lanmevan.Souls.Souls;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlayerConfig {
	
	//player config

	
	private static File players;
	
	private static FileConfiguration player;
	
	public void createFiles(){
		players = new File(Souls.getInstance().getDataFolder(), "player.yml");
		if (!players.exists()){
			players.getParentFile().mkdirs();
			Souls.getInstance().saveResource("player.yml", false);
		}
		player = new YamlConfiguration();
		try{
			player.load(players);
		}catch(IOException | InvalidConfigurationException e){
			e.printStackTrace();
		}
	}
	/**
	 * Returns the shared static field rather than a per-instance value, so edits made through one
	 * instance are written by saveYamls on any other.
	 */
	public FileConfiguration getConfig(){
		return player;
	}
	
	public void saveYamls(){
		try{
			player.save(players);
			
		}catch(IOException e){
			e.printStackTrace();
		}
	}
}
