// Stand-in for Bukkit.
package org.bukkit.util;

public class Vector {
	/**
	 * Fixed here, whereas Bukkit's Vector is mutable.
	 */
	public final double x, y, z;

	public Vector() {
		this(0, 0, 0);
	}

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z;
	}
}
