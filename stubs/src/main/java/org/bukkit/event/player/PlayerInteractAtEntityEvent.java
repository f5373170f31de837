package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API: a player right-clicks an entity. */
public class PlayerInteractAtEntityEvent extends PlayerEvent {

	private final Entity clicked;

	public PlayerInteractAtEntityEvent(Player player, Entity clicked) {
		super(player);
		this.clicked = clicked;
	}

	public Entity getRightClicked() {
		return clicked;
	}
}
