// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.function.Supplier;

/**
 * Three types only, unlike Bukkit's full list.
 */
public enum EntityType {
	GIANT(Giant::new), ZOMBIE(Zombie::new), FIREWORK(Firework::new);

	public final Supplier<Entity> create;

	EntityType(Supplier<Entity> create) {
		this.create = create;
	}
}
