// Stand-in for Bukkit.
package org.bukkit;

/**
 * Only six materials, so most names Bukkit knows give null here.
 */
public enum Material {
	IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
	DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS;

	public static Material getMaterial(String name) {
		for (Material material : values())
			if (material.name().equals(name))
				return material;
		return null;
	}
}
