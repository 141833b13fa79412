// Stand-in for the Bukkit server API, for building and testing without a server; not in the jar.
package org.bukkit;

public enum GameMode {
	/**
	 * No ADVENTURE mode, unlike Bukkit.
	 */
	SURVIVAL, CREATIVE, SPECTATOR
}
