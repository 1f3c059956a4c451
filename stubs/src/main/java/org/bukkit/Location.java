// Stand-in for Bukkit's Location: a block position in the stand-in server's one world.
package org.bukkit;

public class Location {
	/**
	 * Whole-block ints and no world, unlike Bukkit's double coordinates and world.
	 */
	private final int x, y, z;

	public Location(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getBlockX() {
		return x;
	}

	public int getBlockY() {
		return y;
	}

	public int getBlockZ() {
		return z;
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z;
	}
}
