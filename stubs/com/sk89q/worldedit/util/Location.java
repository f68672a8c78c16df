// Stand-in for WorldEdit.
package com.sk89q.worldedit.util;

/**
 * No extent, yaw or pitch, which WorldEdit's Location carries.
 */
public class Location {
	public final double x, y, z;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
