package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit API: an online player. What it receives is printed as "[Name] text"; op status stands for
 * every permission; the UUID is derived from the name, as an offline-mode server does, so it stays across quit,
 * join and restarts.
 */
public class Player extends Entity implements CommandSender {

	private final Server server;
	private final String name;
	private final Inventory inventory = new Inventory("container.inventory", 36);
	/** Set by the stand-in server. */
	public boolean op;
	public ItemStack hand = new ItemStack(Material.AIR, 0, (short) 0);
	public Player killer;
	public Inventory open;

	public Player(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void sendMessage(String message) {
		server.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		// Ignores the node asked for; Bukkit also honours granted permissions and defaults.
		return op;
	}

	public ItemStack getItemInHand() {
		return hand;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Player getKiller() {
		return killer;
	}

	/** Opening a window closes the one open first, firing its close event. */
	public void openInventory(Inventory window) {
		closeInventory();
		open = window;
	}

	public void closeInventory() {
		if (open != null) {
			Inventory fechada = open;
			open = null;
			server.call(new InventoryCloseEvent(this, fechada));
		}
	}
}
