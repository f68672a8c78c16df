// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.Bukkit;

public class Player extends LivingEntity {
	private final boolean op;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * Only op status counts; Bukkit also checks granted permissions.
	 */
	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatch(this, command);
	}
}
