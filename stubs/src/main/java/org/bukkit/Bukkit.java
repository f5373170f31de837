package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/** Stand-in for the Bukkit API: static access to the running server. */
public final class Bukkit {

	static Server server;

	private Bukkit() {
	}

	/** The online player of that name, in any case, or null. */
	public static Player getPlayer(String name) {
		// This matches exact names only, where Bukkit also matches a name prefix.
		return server.players.get(name.toLowerCase());
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(title, size);
	}
}
