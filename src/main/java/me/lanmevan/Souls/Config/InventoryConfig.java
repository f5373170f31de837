/*
 * Loads inventory.yml from the plugin data folder into the static inventory field and writes it
 * back. createFiles must run before saveYamls or any read of inventory, since both use the fields
 * it sets.
 */
package me.lanmevan.Souls.Config;

import java.io.File;
import java.io.IOException;

import me.lanmevan.Souls.Souls;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class InventoryConfig {

	//inventario

	private static File inventorys;
	public static FileConfiguration inventory;
	
	public static void createFiles(){
		inventorys = new File(Souls.getInstance().getDataFolder(), "inventory.yml");
		// A missing file is first copied from the bundled resource of the same name, so the first
		// load sees its defaults.
		if (!inventorys.exists()){
			inventorys.getParentFile().mkdirs();
			Souls.getInstance().saveResource("inventory.yml", false);
		}
		inventory = new YamlConfiguration();
		try{
			inventory.load(inventorys);
		}catch(IOException | InvalidConfigurationException e){
			e.printStackTrace();
		}
	}
	
	
	public static void saveYamls(){
		try{
			inventory.save(inventorys);
			
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	
	
}
