package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;

/** Stand-in for the Bukkit API: an item's display name, lore and enchantments. */
public class ItemMeta implements Cloneable {

	private String name;
	private List<String> lore;
	private boolean unbreakable;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

	public class Spigot {
		public void setUnbreakable(boolean value) {
			unbreakable = value;
		}
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public boolean hasDisplayName() {
		return name != null;
	}

	public String getDisplayName() {
		return name;
	}

	public void setDisplayName(String name) {
		this.name = name;
	}

	public boolean hasLore() {
		return lore != null;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
	}

	public boolean hasEnchants() {
		return !enchants.isEmpty();
	}

	public Map<Enchantment, Integer> getEnchants() {
		return new LinkedHashMap<>(enchants);
	}

	/** Adds the enchantment unless its level is out of range and the restriction is kept. */
	public boolean addEnchant(Enchantment e, int level, boolean ignoreLevelRestriction) {
		if (!ignoreLevelRestriction && (level < 1 || level > e.getMaxLevel())) {
			return false;
		}
		// Returns true even when the same level was already set, where Bukkit returns false.
		enchants.put(e, level);
		return true;
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta m = (ItemMeta) super.clone();
			m.enchants = new LinkedHashMap<>(enchants);
			return m;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || o.getClass() != getClass()) {
			return false;
		}
		ItemMeta m = (ItemMeta) o;
		return Objects.equals(name, m.name) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants)
				&& unbreakable == m.unbreakable;
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, lore, enchants);
	}

	@Override
	public String toString() {
		return "nome=" + name + " lore=" + lore + " encantamentos=" + enchants;
	}
}
