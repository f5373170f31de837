package org.bukkit.enchantments;

/** Stand-in for the Bukkit API: the Minecraft 1.8 enchantments by their Bukkit names, with their highest level. */
public enum Enchantment {
	PROTECTION_ENVIRONMENTAL(4), PROTECTION_FIRE(4), PROTECTION_FALL(4), PROTECTION_EXPLOSIONS(4),
	PROTECTION_PROJECTILE(4), OXYGEN(3), WATER_WORKER(1), THORNS(3), DEPTH_STRIDER(3), DAMAGE_ALL(5), DAMAGE_UNDEAD(5),
	DAMAGE_ARTHROPODS(5), KNOCKBACK(2), FIRE_ASPECT(2), LOOT_BONUS_MOBS(3), DIG_SPEED(5), SILK_TOUCH(1), DURABILITY(3),
	LOOT_BONUS_BLOCKS(3), ARROW_DAMAGE(5), ARROW_KNOCKBACK(2), ARROW_FIRE(1), ARROW_INFINITE(1), LUCK(3), LURE(3);

	private final int maxLevel;

	Enchantment(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public String getName() {
		return name();
	}

	public static Enchantment getByName(String name) {
		for (Enchantment e : values()) {
			if (e.name().equals(name)) {
				return e;
			}
		}
		return null;
	}
}
