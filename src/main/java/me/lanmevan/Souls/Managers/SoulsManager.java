/*
 * Keeps each online player's soul count in memory in the static lista, which get searches with a
 * linear scan on Player equality. Update writes the in-memory count to player.yml and saves the
 * file.
 */
package me.lanmevan.Souls.Managers;

import java.util.ArrayList;

import me.lanmevan.Souls.Config.PlayerConfig;

import org.bukkit.entity.Player;

public class SoulsManager {
	
	private Player p;
	
	private int souls;
	
	public static ArrayList<SoulsManager> lista = new ArrayList<SoulsManager>();
	
	public SoulsManager(Player p, int souls){
		this.p = p;
		setSouls(souls);
		// Registering in the constructor means each new SoulsManager for the same player adds
		// another entry, and get returns the first one.
		lista.add(this);
	}
	
	public static SoulsManager get(Player p){
		for (SoulsManager s : lista){
			if (s.getP().equals(p)){
				return s;
			}
		}
		return null;
	}
	
	public void remove(){
		lista.remove(this);
	}
	
	public void Update(){
		PlayerConfig playerconfig = new PlayerConfig();
		playerconfig.getConfig().set("Players." + getP().getUniqueId().toString() + "." + "Almas", souls);
		playerconfig.saveYamls();
	}
	
	public int getSouls(){
		return souls;
	}
	
	public void setSouls(int souls){
		this.souls = souls;
	}
	
	public Player getP(){
		return p;
	}

}
