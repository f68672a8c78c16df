// Stand-in for WorldGuard.
package com.sk89q.worldguard;

import com.sk89q.worldguard.protection.regions.RegionContainer;

public class WorldGuard {
	public static WorldGuard instance = new WorldGuard();
	private final RegionContainer regionContainer = new RegionContainer();

	public static WorldGuard getInstance() {
		return instance;
	}

	/**
	 * Returns this object, where WorldGuard returns a separate platform object.
	 */
	public WorldGuard getPlatform() {
		return this;
	}

	public RegionContainer getRegionContainer() {
		return regionContainer;
	}
}
