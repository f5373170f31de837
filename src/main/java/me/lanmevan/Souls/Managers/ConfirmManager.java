/*
 * Builds the 27-slot confirmation GUI for one shop entry. createInventory makes the titled
 * inventory and must run first. createItens then places a buy button and a cancel button described
 * in the main config's Gui.ConfirmBuy and Gui.ConfirmCancel sections, filling the buy lore with
 * the entry's price and name from inventory.yml.
 */
package me.lanmevan.Souls.Managers;

import java.util.ArrayList;

import me.lanmevan.Souls.Souls;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ConfirmManager {
	
	private Inventory c;
	
	public ConfirmManager createInventory(){
		c = Bukkit.createInventory(null, 27, Souls.getInstance().getConfig().getString("Options.GuiConfirm").replace("&", "§"));
		return this;
	}

	public ConfirmManager createItens(String name){
		int valor = Souls.getInventoryConfig().getInt("Gui." + name + ".Valor");
		String nome = Souls.getInventoryConfig().getString("Gui." + name + ".Nome").replace("&", "§");
		ArrayList<String> lorecompra = new ArrayList<String>();
		for (String confirmbuylore : Souls.getInstance().getConfig().getStringList("Gui.ConfirmBuy.Lore")){
			 // Example: with Valor 50 and Nome &aEspada, a lore line "{valor} almas por
			 // {nomeitem}" becomes "50 almas por §aEspada".
			 lorecompra.add(confirmbuylore.replace("&", "§").replace("{valor}", valor + "").replace("{nomeitem}", nome));
		}
		int id = Souls.getInstance().getConfig().getInt("Gui.ConfirmBuy.Id");
		short data = (short) Souls.getInstance().getConfig().getInt("Gui.ConfirmBuy.Data");
		String itemname = Souls.getInstance().getConfig().getString("Gui.ConfirmBuy.Name").replace("&", "§");
		int slot = Souls.getInstance().getConfig().getInt("Gui.ConfirmBuy.Slot");
		// Material.getMaterial takes the legacy numeric id here, and each button is a single item.
		ItemStack i = new Item(Material.getMaterial(id), 1, data, itemname, lorecompra).getItem();
		
		ArrayList<String> lorecancelar = new ArrayList<String>();
		for (String confirmcancel : Souls.getInstance().getConfig().getStringList("Gui.ConfirmCancel.Lore")){
			 lorecancelar.add(confirmcancel.replace("&", "§"));
		}
		int id2 = Souls.getInstance().getConfig().getInt("Gui.ConfirmCancel.Id");
		short data2 = (short) Souls.getInstance().getConfig().getInt("Gui.ConfirmCancel.Data");
		String itemname2 = Souls.getInstance().getConfig().getString("Gui.ConfirmCancel.Name").replace("&", "§");
		int slot2 = Souls.getInstance().getConfig().getInt("Gui.ConfirmCancel.Slot");
		ItemStack i2 = new Item(Material.getMaterial(id2), 1, data2, itemname2, lorecancelar).getItem();
		
		// Cancel is placed first, so if both buttons share a slot the buy button replaces it.
		c.setItem(slot2, i2);
		c.setItem(slot, i);
		return this;
	}
	
	public Inventory getInventory(){
		return c;
	}

}
