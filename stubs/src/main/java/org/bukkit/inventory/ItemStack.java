package org.bukkit.inventory;

import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** Stand-in for the Bukkit API: a stack of items with its data value and meta; an empty meta counts as none. */
public class ItemStack {

	private final Material type;
	private final int amount;
	private final short data;
	private ItemMeta meta;

	public ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	@Deprecated
	public ItemStack(int type, int amount, short data) {
		this(Material.getMaterial(type), amount, data);
	}

	public Material getType() {
		return type;
	}

	@Deprecated
	public int getTypeId() {
		return type.getId();
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return data;
	}

	private ItemMeta blankMeta() {
		return type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}

	/** A copy: changes reach the stack only through setItemMeta. */
	public ItemMeta getItemMeta() {
		return meta != null ? meta.clone() : type == Material.AIR ? null : blankMeta();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null || meta.equals(blankMeta()) ? null : meta.clone();
		return true;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/**
	 * Throws NullPointerException for AIR, whose meta is null, where Bukkit returns an empty map.
	 */
	public Map<Enchantment, Integer> getEnchantments() {
		return getItemMeta().getEnchants();
	}

	/** Refuses a level the enchantment cannot have. */
	public void addEnchantment(Enchantment e, int level) {
		// Checks only the level; Bukkit also throws when the enchantment cannot go on this item.
		if (!enchant(e, level, false)) {
			throw new IllegalArgumentException("Nível " + level + " inválido para " + e.getName());
		}
	}

	public void addUnsafeEnchantment(Enchantment e, int level) {
		enchant(e, level, true);
	}

	private boolean enchant(Enchantment e, int level, boolean unsafe) {
		ItemMeta m = getItemMeta();
		boolean added = m.addEnchant(e, level, unsafe);
		setItemMeta(m);
		return added;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemStack)) {
			return false;
		}
		ItemStack s = (ItemStack) o;
		return type == s.type && amount == s.amount && data == s.data && Objects.equals(meta, s.meta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, data, meta);
	}

	@Override
	public String toString() {
		return type + " x" + amount + " data=" + data + (meta == null ? "" : " " + meta);
	}
}
