package org.bukkit.event.entity;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API: a player has died; the killer, if any, is the player's getKiller(). */
public class PlayerDeathEvent {

	private final Player dead;

	public PlayerDeathEvent(Player dead) {
		this.dead = dead;
	}

	public Player getEntity() {
		return dead;
	}
}
