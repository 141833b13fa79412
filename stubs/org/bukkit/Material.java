// Stand-in for the Bukkit server API, for building and testing without a server; not in the jar.
package org.bukkit;

public enum Material {
	/**
	 * Only these materials, unlike Bukkit's full list.
	 */
	AIR, TORCH, RAW_FISH, RAW_BEEF, REDSTONE, PORK, RABBIT_FOOT, LAVA_BUCKET,
	DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS
}
