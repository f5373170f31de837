/*
 * Builds an ItemStack with name and lore in its constructor and offers setters that edit the kept
 * ItemMeta and write it back to the stack.
 */
package me.lanmevan.Souls.Managers;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Item {
	
	/**
	 * Static, so every Item shares one stack: getItem, the setters and containsItemMeta act on the
	 * stack made by the most recent constructor call.
	 */
	private static ItemStack i;
	private ItemMeta im;

	
	public Item setName(String s){
		im.setDisplayName(s.replace("&", "§"));
		i.setItemMeta(im);
		return this;
	}
	
	public Item setLore(List<String> lore){
		im.setLore(lore);
		i.setItemMeta(im);
		return this;
	}
	
	public Item unbreak(Boolean b){
		im.spigot().setUnbreakable(b);
		i.setItemMeta(im);
		return this;
	}
	
	public static boolean containsItemMeta(){
		return i.hasItemMeta();
	}
	
 	public ItemStack getItem(){
		return i;
	}

 	public Item(Material material, int quantidade, short data, String name, List<String> lore){
		ItemStack item = new ItemStack(material, quantidade, data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(lore);
		item.setItemMeta(meta);
		im = meta;
		i = item;
	}
}
