// Stand-in for Bukkit.
package org.bukkit.block;

public class Sign {
	public final String[] lines;

	public Sign(String[] lines) {
		this.lines = lines;
	}

	public String getLine(int index) {
		return lines[index];
	}
}
