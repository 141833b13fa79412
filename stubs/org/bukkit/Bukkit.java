// Stand-in for the Bukkit server API, for building and testing without a server; not in the jar.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
	private static final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private static final Map<String, Player> players = new HashMap<String, Player>();
	private static final ConsoleCommandSender console = new ConsoleCommandSender();
	private static PluginManager pluginManager;

	/** Starts the server in serverFolder with the plug-in whose plugin.yml is on the classpath. */
	@SuppressWarnings("unchecked")
	public static void load(File serverFolder) throws ReflectiveOperationException {
		commands.clear();
		players.clear();
		pluginManager = new PluginManager();
		Map<String, Object> description = new Yaml().load(Bukkit.class.getClassLoader().getResourceAsStream("plugin.yml"));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			commands.put(command.getKey(), new PluginCommand((String) command.getValue().get("usage")));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.enable(new File(serverFolder, "plugins/" + description.get("name")));
	}

	/** A player with this name comes online. */
	public static Player join(String name) {
		Player player = new Player(name);
		players.put(name, player);
		return player;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public static ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/**
	 * This stub ignores the owner, whereas Bukkit makes it the inventory's holder.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	/** Runs a plug-in's command, or the one vanilla command the plug-in sends: xp give <player> <n>L. */
	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command != null) {
			return command.execute(sender, words[0], args);
		}
		// This stub runs only this one vanilla command, whereas Bukkit dispatches any command the
		// server knows. A line that matches nothing returns false.
		if (words[0].equals("xp") && args.length == 3 && args[0].equals("give") && args[2].endsWith("L") && players.containsKey(args[1])) {
			Player player = players.get(args[1]);
			player.setLevel(Math.max(0, player.getLevel() + Integer.parseInt(args[2].substring(0, args[2].length() - 1))));
			return true;
		}
		return false;
	}
}
