// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Entity extends CommandSender {
	public int id;
	private Location location;
	private Vector velocity = new Vector();
	private String customName;
	private boolean customNameVisible, glowing;

	{
		name = getClass().getSimpleName();
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Always succeeds; Bukkit returns false for an entity carrying passengers.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	/**
	 * Only stored; in Bukkit, velocity moves the entity on later ticks.
	 */
	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public void setCustomNameVisible(boolean customNameVisible) {
		this.customNameVisible = customNameVisible;
	}

	public void setGlowing(boolean glowing) {
		this.glowing = glowing;
	}

	public void remove() {
		getWorld().entities.remove(this);
	}

	@Override
	public String toString() {
		return "#" + id + " " + name + (customNameVisible ? " \"" + customName + "\"" : "") + " at " + location + " moving " + velocity + (glowing ? " glowing" : "");
	}
}
