// Stand-in for WorldGuard: regions that only their owner may build in; anyone may build elsewhere.
package com.sk89q.worldguard.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
	private final Map<int[], String> regions = new LinkedHashMap<>();

	/** A region from corner x1 y1 z1 to corner x2 y2 z2 that only owner may build in. */
	public void protect(String owner, int[] corners) {
		regions.put(corners, owner);
	}

	public boolean canBuild(Player player, Block block) {
		Location at = block.getLocation();
		for (Map.Entry<int[], String> region : regions.entrySet()) {
			int[] c = region.getKey();
			if (between(at.getBlockX(), c[0], c[3]) && between(at.getBlockY(), c[1], c[4])
					&& between(at.getBlockZ(), c[2], c[5]) && !region.getValue().equals(player.getName()))
				return false;
		}
		return true;
	}

	private static boolean between(int value, int a, int b) {
		return Math.min(a, b) <= value && value <= Math.max(a, b);
	}
}
