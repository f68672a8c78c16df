// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
	private FireworkMeta meta = new FireworkMeta();

	/**
	 * Returns the live meta, so edits apply at once; Bukkit returns a copy.
	 */
	public FireworkMeta getFireworkMeta() {
		return meta;
	}

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta;
	}

	@Override
	public String toString() {
		return super.toString() + " " + meta;
	}
}
