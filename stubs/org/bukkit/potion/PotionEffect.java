// Stand-in for Bukkit.
package org.bukkit.potion;

public class PotionEffect {
	private final String text;

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
		text = type + " " + amplifier + " for " + duration;
	}

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
		this(type, duration, amplifier, ambient);
	}

	@Override
	public String toString() {
		return text;
	}
}
