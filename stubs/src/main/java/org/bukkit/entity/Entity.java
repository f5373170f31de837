package org.bukkit.entity;

/** Stand-in for the Bukkit API: something in the world, with the custom name it may carry. */
public class Entity {

	/** Set by the stand-in server. */
	public String customName;

	public String getCustomName() {
		return customName;
	}
}
