// Stand-in for Bukkit's Material: some common blocks, under the game's own names for their ids.
package org.bukkit;

public enum Material {
	WOOL(35), DIAMOND_ORE(56);

	private final int id;

	Material(int id) { this.id = id; }

	public static Material getMaterial(int id) {
		for (Material material : values()) if (material.id == id) return material;
		return null;
	}
}
