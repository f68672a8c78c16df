// Stand-in for Bukkit.
package org.bukkit;

// builder() returns the effect itself.
public class FireworkEffect {
	public enum Type { BALL_LARGE }

	private boolean flicker, trail;
	private Type type;
	private Color color, fade;

	public static FireworkEffect builder() {
		return new FireworkEffect();
	}

	public FireworkEffect flicker(boolean flicker) {
		this.flicker = flicker;
		return this;
	}

	public FireworkEffect trail(boolean trail) {
		this.trail = trail;
		return this;
	}

	public FireworkEffect with(Type type) {
		this.type = type;
		return this;
	}

	public FireworkEffect withColor(Color color) {
		this.color = color;
		return this;
	}

	public FireworkEffect withFade(Color fade) {
		this.fade = fade;
		return this;
	}

	/**
	 * Never checks for a colour; Bukkit's build throws when none was set.
	 */
	public FireworkEffect build() {
		return this;
	}

	@Override
	public String toString() {
		return type + " " + color + " fade " + fade + (flicker ? " flicker" : "") + (trail ? " trail" : "");
	}
}
