package main.dartanman.ce;

import main.dartanman.ce.commands.CE;
import main.dartanman.ce.events.InvClick;
import main.dartanman.ce.events.OnEquip;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class the server loads from plugin.yml. It writes the default config, and hands /ce and
 * the two listeners to the server.
 */
public class Main extends JavaPlugin {
	
	@Override
	public void onEnable() {
		// Copies the bundled config.yml only when the data folder lacks one, so an edited config
		// survives restarts.
		saveDefaultConfig();
		getCommand("ce").setExecutor(new CE(this));
		Bukkit.getPluginManager().registerEvents(new InvClick(this), this);
		Bukkit.getPluginManager().registerEvents(new OnEquip(), this);
	}
}
