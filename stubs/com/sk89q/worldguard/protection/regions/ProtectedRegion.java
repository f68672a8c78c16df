// Stand-in for WorldGuard.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.util.Location;

// A cuboid from one corner block to the other, x y z x y z, both included.
public class ProtectedRegion {
	private final String id;
	private final int[] corners;

	public ProtectedRegion(String id, int[] corners) {
		this.id = id;
		this.corners = corners;
	}

	public String getId() {
		return id;
	}

	public boolean contains(Location location) {
		double[] position = { location.x, location.y, location.z };
		for (int i = 0; i < 3; i++)
			if (Math.floor(position[i]) < Math.min(corners[i], corners[i + 3]) || Math.floor(position[i]) > Math.max(corners[i], corners[i + 3]))
				return false;
		return true;
	}
}
