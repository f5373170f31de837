package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/** Stand-in for the Bukkit API: a player's window is closed. */
public class InventoryCloseEvent extends InventoryEvent {

	public InventoryCloseEvent(Player player, Inventory inventory) {
		super(player, inventory);
	}

	public Player getPlayer() {
		return player;
	}
}
