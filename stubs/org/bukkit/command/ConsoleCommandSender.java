// Stand-in for the Bukkit server API, for building and testing without a server; not in the jar.
package org.bukkit.command;

/** The server console: it prints what it is sent. */
public class ConsoleCommandSender implements CommandSender {
	public void sendMessage(String message) {
		System.out.println(message);
	}
}
