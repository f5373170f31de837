package org.bukkit;

/** Stand-in for the Bukkit API: the materials with their Minecraft 1.8 numeric ids (a part of them). */
public enum Material {
	AIR(0), STONE(1), DIRT(3), WOOL(35), IRON_INGOT(265), GOLD_INGOT(266), IRON_SWORD(267), BOW(261), ARROW(262),
	DIAMOND(264), DIAMOND_SWORD(276), DIAMOND_PICKAXE(278), DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311),
	DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313), GOLDEN_APPLE(322), COOKED_BEEF(364), ENDER_PEARL(368), POTION(373),
	EXP_BOTTLE(384), SKULL_ITEM(397), STAINED_GLASS_PANE(160);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	@Deprecated
	public int getId() {
		return id;
	}

	@Deprecated
	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
