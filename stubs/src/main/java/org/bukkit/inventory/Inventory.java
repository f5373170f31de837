package org.bukkit.inventory;

/** Stand-in for the Bukkit API: a window of slots with its title. */
public class Inventory {

	private final String name;
	private final ItemStack[] items;

	public Inventory(String name, int size) {
		this.name = name;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** The first free slot, or -1 when there is none. */
	public int firstEmpty() {
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] == null) {
				return slot;
			}
		}
		return -1;
	}

	/** Puts each item into the first free slot; what finds none is left out. */
	public void addItem(ItemStack... add) {
		// Unlike Bukkit, stacks never merge and leftovers aren't returned.
		for (ItemStack item : add) {
			int slot = firstEmpty();
			if (slot >= 0) {
				items[slot] = item;
			}
		}
	}
}
