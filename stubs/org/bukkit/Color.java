// Stand-in for Bukkit.
package org.bukkit;

public class Color {
	private final String hex;

	private Color(String hex) {
		this.hex = hex;
	}

	/**
	 * No range check; Bukkit throws for values outside 0 to 255.
	 */
	public static Color fromBGR(int blue, int green, int red) {
		return new Color(String.format("#%02x%02x%02x", red, green, blue));
	}

	@Override
	public String toString() {
		return hex;
	}
}
