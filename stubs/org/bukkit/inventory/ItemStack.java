// Stand-in for Bukkit.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;

	/**
	 * No amount is kept; Bukkit defaults it to one.
	 */
	public ItemStack(Material type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return String.valueOf(type);
	}
}
