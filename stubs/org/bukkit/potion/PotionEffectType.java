// Stand-in for the Bukkit server API, for building and testing without a server; not in the jar.
package org.bukkit.potion;

public enum PotionEffectType {
	/**
	 * An enum of seven, unlike Bukkit's class.
	 */
	NIGHT_VISION, WATER_BREATHING, INCREASE_DAMAGE, DAMAGE_RESISTANCE, JUMP, SPEED, FIRE_RESISTANCE
}
