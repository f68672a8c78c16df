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

	public Object getState() {
		Sign sign = world.signs.get(position);
		return sign == null ? this : sign;
	}

	public boolean breakNaturally() {
		return world.signs.remove(position) != null;
	}
}
