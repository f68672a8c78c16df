// Stand-in for WorldGuard.
package com.sk89q.worldguard.protection.regions;

import java.util.ArrayList;

/**
 * One list shared by every world; WorldGuard keeps regions per world.
 */
public class RegionContainer extends ArrayList<ProtectedRegion> {
	public RegionQuery createQuery() {
		return new RegionQuery(this);
	}
}
