package org.bukkit.inventory.meta;

import java.util.Objects;

/** Stand-in for the Bukkit API: the meta of a head, with the player whose head it is. */
public class SkullMeta extends ItemMeta {

	private String owner;

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && Objects.equals(owner, ((SkullMeta) o).owner);
	}
}
