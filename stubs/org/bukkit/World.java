// Stand-in for Bukkit.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
	private final String name;
	private int lastId;
	public final List<Entity> entities = new ArrayList<>();
	public final Map<String, Sign> signs = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Fires no spawn event; Bukkit fires one that listeners can cancel.
	 */
	public Entity spawnEntity(Location location, EntityType type) {
		return add(type.create.get(), location);
	}

	public Entity add(Entity entity, Location location) {
		entity.id = ++lastId;
		entity.teleport(location);
		entities.add(entity);
		return entity;
	}
}
