// Stand-in for WorldGuard.
package com.sk89q.worldguard.protection.regions;

import java.util.List;

import com.sk89q.worldedit.util.Location;
import com.sk89q.worldguard.protection.ApplicableRegionSet;

public class RegionQuery {
	private final List<ProtectedRegion> regions;

	RegionQuery(List<ProtectedRegion> regions) {
		this.regions = regions;
	}

	/**
	 * Tests every region and ignores the world, where WorldGuard checks only the location's world.
	 */
	public ApplicableRegionSet getApplicableRegions(Location location) {
		ApplicableRegionSet set = new ApplicableRegionSet();
		for (ProtectedRegion region : regions)
			if (region.contains(location))
				set.add(region);
		return set;
	}
}
