// Stand-in for Bukkit.
package org.bukkit.entity;

public class Projectile extends Entity {
	private final LivingEntity shooter;

	public Projectile(LivingEntity shooter) {
		this.shooter = shooter;
	}

	/**
	 * Typed as LivingEntity; Bukkit's getShooter returns a ProjectileSource.
	 */
	public LivingEntity getShooter() {
		return shooter;
	}
}
