/*
 * Builds config paths of the form folder.key.path and reads or writes them. The getters ending in
 * Inventory, plus addItem, delItem and existConfig, go to inventory.yml through
 * Souls.getInventoryConfig. getString, getInt and getStringList go to the plugin's main config.
 */
package me.lanmevan.Souls.Managers;

import java.util.List;

import me.lanmevan.Souls.Config.InventoryConfig;
import me.lanmevan.Souls.Souls;

/**
 * Wraps one item key and builds config paths of the form folder.item.path from it.
 */
public class AddItensManager {

	/**
	 * Joined into every path through its string form, so a key espada with folder Gui and path
	 * Valor gives Gui.espada.Valor.
	 */
	Object item;
	
	public AddItensManager(Object item){
		this.item = item;
	}
	
	public boolean existConfig(){
	    if (Souls.getInventoryConfig().getConfigurationSection("Gui." + item) != null){
	    	return true;
	    }
	    return false;
	}
	
	/**
	 * Sets the value in memory only; nothing reaches disk until a save such as the one delItem
	 * triggers.
	 */
	public AddItensManager addItem(String path, Object get){
	  Souls.getInventoryConfig().set("Gui." + item + "." + path, get);
	  return this;
	}
	
	public AddItensManager delItem(){
		// Setting the section to null removes the whole entry with all its sub-keys before the
		// save.
		Souls.getInventoryConfig().set("Gui." + item, null);
		InventoryConfig.saveYamls();
		return this;
	}
	
	public String getStringInventory(String folder, String path){
		return Souls.getInventoryConfig().getString(folder + "." + item + "." + path);
	}
	
	/**
	 * Bukkit returns 0 for a missing or non-numeric path, so an absent Valor reads as a price of
	 * 0.
	 */
	public Integer getIntInventory(String folder, String path){
		return Souls.getInventoryConfig().getInt(folder + "." + item + "." + path);
	}
	
	public List<String> getStringListInventory(String folder, String path){
		return Souls.getInventoryConfig().getStringList(folder + "." + item + "." + path);
	}
	
	public String getString(String folder, String path){
		return Souls.getInstance().getConfig().getString(folder + "." + item + "." + path);
	}
	
	  public Integer getInt(String folder, String path){
		return Souls.getInstance().getConfig().getInt(folder + "." + item + "." + path);
	   }
	  
	  public List<String> getStringList(String folder, String path){
		return Souls.getInstance().getConfig().getStringList(folder + "." + item + "." + path);
	}
}
