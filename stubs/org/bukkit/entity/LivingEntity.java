// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
	private double health = 20, maxHealth = 20, lastDamage;
	private final EntityEquipment equipment = new EntityEquipment();
	private final List<PotionEffect> effects = new ArrayList<>();

	public double getHealth() {
		return health;
	}

	/**
	 * No 0-to-max check and no death at zero, both of which Bukkit has.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
	}

	public void setLastDamage(double lastDamage) {
		this.lastDamage = lastDamage;
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return effects.add(effect);
	}

	@Override
	public String toString() {
		return super.toString() + " health " + health + "/" + maxHealth + " " + equipment + " " + effects;
	}
}
