package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit API: a player clicks a slot of the open window; a click left uncancelled takes the item. */
public class InventoryClickEvent extends InventoryEvent {

	private final ItemStack current;
	private boolean cancelled;

	public InventoryClickEvent(Player player, Inventory inventory, int slot) {
		super(player, inventory);
		this.current = inventory.getItem(slot);
	}

	public Player getWhoClicked() {
		return player;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
