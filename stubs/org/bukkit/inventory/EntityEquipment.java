// Stand-in for Bukkit.
package org.bukkit.inventory;

public class EntityEquipment {
	/**
	 * Only chest, legs and boots; Bukkit also has helmet and hand slots.
	 */
	private ItemStack chestplate, leggings, boots;

	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate;
	}

	public void setLeggings(ItemStack leggings) {
		this.leggings = leggings;
	}

	public void setBoots(ItemStack boots) {
		this.boots = boots;
	}

	@Override
	public String toString() {
		return "[" + chestplate + ", " + leggings + ", " + boots + "]";
	}
}
