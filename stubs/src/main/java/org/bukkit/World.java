// Stand-in for Bukkit's World: a dropped item is printed on the console.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {
	/**
	 * Returns nothing, where Bukkit returns the dropped Item.
	 */
	public void dropItem(Location location, ItemStack item) {
		System.out.println("Dropped " + item + " at " + location);
	}
}
