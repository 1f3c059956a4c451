// Stand-in for Bukkit's Material: the materials used here, with Minecraft's type ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GLASS(20), THIN_GLASS(102), SHEARS(359);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values())
			if (material.id == id)
				return material;
		return null;
	}
}
