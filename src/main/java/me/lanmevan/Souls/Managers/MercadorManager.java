/*
 * Builds the 54-slot shop GUI. createInventory makes the inventory titled Options.GuiSell and must
 * run before createItens. createItens frames the inventory with glass panes, puts the player's
 * head with their soul balance in the last slot, and adds one item per key under Gui in
 * inventory.yml. Eventos rebuilds these items the same way to match clicks, so a change here must
 * be copied there.
 */
package me.lanmevan.Souls.Managers;

import java.util.ArrayList;
import java.util.List;

import me.lanmevan.Souls.Souls;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class MercadorManager {
 
	private Inventory i;
	
	public MercadorManager createInventory(){
		i = Bukkit.createInventory(null, 54, Souls.getInstance().getConfig().getString("Options.GuiSell").replace("&", "§") );
		return this;
	}
	  
	@SuppressWarnings("deprecation")
	public MercadorManager createItens(Player p){
		// black stained glass panes on the top row and the bottom row
		for (int slot = 0; slot < 9; slot++){
			ItemStack vidro = new ItemStack(160, 1, (short) 15);
			i.setItem(slot, vidro);
		}
		
		// Stops before 53 because that slot holds the player head.
		for (int slot = 45; slot < 53; slot++){
			ItemStack vidro = new ItemStack(160, 1, (short) 15);
			i.setItem(slot, vidro);
		}
		
		String nome = Souls.getInstance().getConfig().getString("Gui.CabecaPlayer.Name").replace("&", "§").replace("{player}", p.getDisplayName());
		List<String> cabecalore1 = Souls.getInstance().getConfig().getStringList("Gui.CabecaPlayer.Lore");
		ArrayList<String> cabecalore = new ArrayList<>();
		for (String s : cabecalore1){
			// SoulsManager.get(p) relies on the entry OnJoin registers; {almasplayer} becomes the
			// balance, for example 12.
			cabecalore.add(s.replace("&", "§").replace("{almasplayer}", "" + SoulsManager.get(p).getSouls()).replace("{player}", p.getDisplayName()));
		}
		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		// The skull owner is the account name, so a nickname does not change whose head is shown.
		meta.setOwner(p.getName());
		meta.setDisplayName(nome);
		meta.setLore(cabecalore);
		item.setItemMeta(meta);
		i.setItem(53, item);
		
		// Keys come in the section's order, and addItem puts each stack into a matching stack or
		// the first free slot, so entries land from slot 9 onward, after the top row.
		for (String s : Souls.getInventoryConfig().getConfigurationSection("Gui").getKeys(false)){
		 AddItensManager manager = new AddItensManager(s);
		 ArrayList<String> lore = new ArrayList<>();
		 for (String lorelist : manager.getStringListInventory("Gui", "Lore")){
			lore.add(lorelist.replace("&", "§"));
		 }
 		 ItemStack itens = new Item(Material.getMaterial(manager.getIntInventory("Gui", "ID")),
 				         manager.getIntInventory("Gui", "Quantidade"),
 				         (short) Souls.getInventoryConfig().getInt("Gui." + s + ".Data"), 
 				         manager.getStringInventory("Gui", "Nome").replace("&", "§"),
 				         lore).getItem();
 		 if (manager.getStringListInventory("Gui", "Encantamentos") != null){
 		  for (String encanto : manager.getStringListInventory("Gui", "Encantamentos")){
 			       // The unsafe variant, as in the click and purchase builds, keeps levels and
 			       // enchantments the item cannot normally take; entries read as NAME:level.
 			       itens.addUnsafeEnchantment(Enchantment.getByName(encanto.split(":")[0]), Integer.parseInt(encanto.split(":")[1]));
 			    }
 		     }
 		 i.addItem(itens);
		}
		return this;
	}
	
	public Inventory getInventory(){
		return i;
	}
}
