/*
 * Runs the soul economy from Bukkit events: joining loads a player's soul count into a
 * SoulsManager entry and quitting drops it, kills move souls, and right-clicking the named
 * villager opens the shop GUI. A shop click records the chosen inventory.yml key in comprando and
 * opens the confirm GUI. The confirm click reads that key back to charge souls and hand out the
 * item, and closing the confirm GUI clears it. Every soul change is written to player.yml through
 * SoulsManager.Update.
 */
package me.lanmevan.Souls.Listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.lanmevan.Souls.Config.PlayerConfig;
import me.lanmevan.Souls.Managers.AddItensManager;
import me.lanmevan.Souls.Managers.ConfirmManager;
import me.lanmevan.Souls.Managers.Item;
import me.lanmevan.Souls.Managers.MercadorManager;
import me.lanmevan.Souls.Managers.SoulsManager;
import me.lanmevan.Souls.Souls;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class Eventos implements Listener {
	
	/**
	 * Pending purchase per player UUID, holding the key under Gui in inventory.yml that was picked
	 * in the shop.
	 */
	HashMap<UUID, String> comprando = new HashMap<UUID, String>();

	@EventHandler
	public void OnJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		// getInt yields 0 when the player has no Almas entry yet, so a first join starts at zero
		// souls. The constructor also adds the entry to SoulsManager.lista, which get() scans
		// later.
		new SoulsManager(p, new PlayerConfig().getConfig().getInt("Players." + p.getUniqueId().toString() + ".Almas"));
	}
   
	@EventHandler
	public void OnLeave(PlayerQuitEvent e){
		// Only the in-memory entry goes here; the balance was already saved by Update on each
		// change.
		SoulsManager.get(e.getPlayer()).remove();
	}
	
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInteract(PlayerInteractAtEntityEvent e){
	if (e.getRightClicked() instanceof Villager){
	  Villager v = (Villager) e.getRightClicked();
	  String nome = Souls.getInstance().getConfig().getString("Options.NpcNome").replace("&", "§");
	  Player p = e.getPlayer();
	  if (v.getCustomName() == null) return;
	  // The configured name has & turned into § so it matches a colour-coded custom name, and the
	  // comparison ignores case.
	  if (v.getCustomName().equalsIgnoreCase(nome)){
		  p.openInventory(new MercadorManager().createInventory().createItens(p).getInventory());
	  }
      }
	}
	
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void PlayerDeath(PlayerDeathEvent e){
		Player dead = e.getEntity();
		Player killer = e.getEntity().getKiller();
		// deaths without a killing player do not move souls
		if (killer == null) return;
		
		SoulsManager s = SoulsManager.get(dead);
		SoulsManager k = SoulsManager.get(killer);

		String deadnosouls = Souls.getInstance().getConfig().getString("Messages.KillEvent.DeadNoSouls").replace("{killer}", killer.getDisplayName()).replace("&", "§").replace("{dead}", dead.getDisplayName());
		int addsouls = Souls.getInstance().getConfig().getInt("Options.Souls.AddSouls");
		int removesouls = Souls.getInstance().getConfig().getInt("Options.Souls.RemoveSouls");
		String kill = Souls.getInstance().getConfig().getString("Messages.KillEvent.Kill").replace("{almas}", "" + addsouls).replace("&", "§").replace("{dead}", dead.getDisplayName()).replace("{killer}", killer.getDisplayName());
		String removedSoul = Souls.getInstance().getConfig().getString("Messages.KillEvent.DeadRemovedSoul").replace("{almas}", "" + removesouls).replace("{killer}", killer.getDisplayName()).replace("&", "§").replace("{dead}", dead.getDisplayName());
		killer.sendMessage(kill);
		// The killer always gains AddSouls, whatever the victim holds.
		k.setSouls(k.getSouls() + addsouls);
		k.Update();
		// A victim at zero or below loses nothing; otherwise RemoveSouls is taken in full, so 3
		// souls with RemoveSouls 5 leaves -2, and the next death then takes the no-souls branch.
		if (s.getSouls() <= 0){
			dead.sendMessage(deadnosouls);
		}else{
			dead.sendMessage(removedSoul);
			s.setSouls(s.getSouls() - removesouls);
			s.Update();
		}
	}
	
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void Click(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		FileConfiguration config = Souls.getInstance().getConfig();
		ItemStack clicked =  e.getCurrentItem();
		if (e.getInventory().getName().equalsIgnoreCase(config.getString("Options.GuiSell").replace("&", "§"))){
			if (e.getCurrentItem() == null) return;
			// Each Gui key is rebuilt exactly as MercadorManager builds it, because
			// ItemStack.equals compares type, amount, data and meta. Any difference in name, lore
			// or enchantments means the click matches no key.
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
		 				itens.addUnsafeEnchantment(Enchantment.getByName(encanto.split(":")[0]), Integer.parseInt(encanto.split(":")[1]));
		 			  }
		 		  }
		 		if (e.getCurrentItem().equals(itens)){
		          comprando.put(p.getUniqueId(), s);
		          p.closeInventory();
		          // The key is stored before the confirm GUI opens, and closing the shop GUI
		          // leaves comprando alone; only closing the confirm GUI clears it.
		          p.openInventory(new ConfirmManager().createInventory().createItens(s).getInventory());
		 		}
			}
		}
		if (e.getInventory().getName().equalsIgnoreCase(config.getString("Options.GuiConfirm").replace("&", "§"))){
			if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()) return;
			// The two buttons are told apart only by display name, so the configured ConfirmBuy
			// and ConfirmCancel names must differ.
			if (clicked.getItemMeta().getDisplayName().equals(Souls.getInstance().getConfig().getString("Gui.ConfirmBuy.Name").replace("&", "§"))){
				// With no pending key the lookup path uses the text null, and existConfig then
				// fails unless such a section exists, so nothing is bought.
				AddItensManager manager = new AddItensManager(comprando.get(p.getUniqueId()));
				if (manager.existConfig()){
				// Example: Valor 50 with a balance of 50 buys and leaves 0; with 49 it prints the
				// balance and buys nothing.
				int preco = manager.getIntInventory("Gui", "Valor");
				SoulsManager souls = SoulsManager.get(p);
					// Souls are taken and saved before the item is handed out; an equal balance is
					// enough to buy, and a full inventory buys nothing.
					if (p.getInventory().firstEmpty() == -1){
						p.sendMessage("Seu inventário está cheio.");
					}else if (souls.getSouls() >= preco){
						souls.setSouls(souls.getSouls() - preco);
						souls.Update();
						ArrayList<String> lore = new ArrayList<>();
						for (String lorelist : manager.getStringListInventory("Gui", "Lore")){
							lore.add(lorelist.replace("&", "§"));
						}
				 		ItemStack itens = new Item(Material.getMaterial(manager.getIntInventory("Gui", "ID")),
				 				         manager.getIntInventory("Gui", "Quantidade"),
				 				         (short) Souls.getInventoryConfig().getInt("Gui." + comprando.get(p.getUniqueId()) + ".Data"), 
				 				         manager.getStringInventory("Gui", "Nome").replace("&", "§"),
				 				         lore).getItem();
				 		if (manager.getStringListInventory("Gui", "Encantamentos") != null){
				 		 for (String encanto : manager.getStringListInventory("Gui", "Encantamentos")){
				 				itens.addUnsafeEnchantment(Enchantment.getByName(encanto.split(":")[0]), Integer.parseInt(encanto.split(":")[1]));
				 			  }
				 		  }
				 		// The confirm GUI stays open and the key stays in comprando, so each
				 		// further click on the buy button charges again and hands out another
				 		// item.
				 		p.getInventory().addItem(itens);
					}else{
						p.sendMessage("Você não tem esse dinheiro.");
						p.sendMessage("Saldo atual: " + souls.getSouls());
					}
				}
			}
			if (clicked.getItemMeta().getDisplayName().equals(Souls.getInstance().getConfig().getString("Gui.ConfirmCancel.Name").replace("&", "§"))){
				comprando.remove(p.getUniqueId());
				p.closeInventory();
				p.openInventory(new MercadorManager().createInventory().createItens(p).getInventory());
			}
		}
		// Runs after both branches and cancels every click in either GUI, so no item can be taken
		// out of them.
		if (e.getInventory().getName().equalsIgnoreCase(config.getString("Options.GuiSell").replace("&", "§")) || 
				e.getInventory().getName().equalsIgnoreCase(config.getString("Options.GuiConfirm").replace("&", "§"))){
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void OnClose(InventoryCloseEvent e){
	  // Only the confirm GUI clears the pending key; the shop GUI closing on the way to confirm
	  // keeps it.
	  if (e.getInventory().getName().equalsIgnoreCase(Souls.getInstance().getConfig().getString("Options.GuiConfirm").replace("&", "§"))){
		  comprando.remove(e.getPlayer().getUniqueId());
	  }
	}
}
