// Stand-in for Bukkit.
package org.bukkit.block;

import org.bukkit.World;

public class Block {
	private final World world;
	private final String position;

	public Block(World world, String position) {
		this.world = world;
		this.position = position;
	}

	/**
	 * Null where no sign stands; Bukkit always returns a block state.
	 */
	public Sign getState() {
		return world.signs.get(position);
	}

	public boolean breakNaturally() {
		return world.signs.remove(position) != null;
	}
}
