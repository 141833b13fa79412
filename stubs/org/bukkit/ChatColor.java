// Stand-in for the Bukkit server API, for building and testing without a server; not in the jar.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	/**
	 * Only five colours, unlike Bukkit's full set.
	 */
	BLUE('9'), GREEN('a'), RED('c'), GOLD('6'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/** Turns altColorChar followed by a colour or format code into the section sign form. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", "\u00a7$1");
	}
}
