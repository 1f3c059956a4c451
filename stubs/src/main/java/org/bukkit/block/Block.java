// Stand-in for Bukkit's Block: a block of one material at a location.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private Material type;
	private final Location location;

	public Block(Material type, Location location) {
		this.type = type;
		this.location = location;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public Location getLocation() {
		return location;
	}

	/** Turns the block to air; glass drops nothing by itself. */
	public void breakNaturally() {
		// Drops nothing for any material; Bukkit drops the block's usual drops.
		type = Material.AIR;
	}
}
