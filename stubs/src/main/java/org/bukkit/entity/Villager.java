package org.bukkit.entity;

/** Stand-in for the Bukkit API: a villager a player can right-click. */
public class Villager extends Entity {
}
