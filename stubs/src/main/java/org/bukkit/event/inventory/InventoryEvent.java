package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/** Stand-in for the Bukkit API: an event about a player's window. */
public class InventoryEvent {

	protected final Player player;
	private final Inventory inventory;

	public InventoryEvent(Player player, Inventory inventory) {
		this.player = player;
		this.inventory = inventory;
	}

	public Inventory getInventory() {
		return inventory;
	}
}
