package org.bukkit;

/** Stand-in for the Bukkit API: the kinds of head, in the order of their item data values. */
public enum SkullType {
	SKELETON, WITHER, ZOMBIE, PLAYER, CREEPER
}
