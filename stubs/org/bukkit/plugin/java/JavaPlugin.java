// Stand-in for the Bukkit server API, for building and testing without a server; not in the jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private File dataFolder;
	private FileConfiguration config;

	/** What the server does to enable the plug-in, with plugins/<name> as its data folder. */
	public void enable(File dataFolder) {
		this.dataFolder = dataFolder;
		onEnable();
	}

	public void onEnable() {
	}

	public PluginCommand getCommand(String name) {
		return Bukkit.getPluginCommand(name);
	}

	/** Copies the bundled config.yml into the data folder when it is not there yet. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			return;
		}
		dataFolder.mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Reads the data folder's config.yml when first asked. */
	public FileConfiguration getConfig() {
		if (config == null) {
			// A missing file throws here; Bukkit would fall back to the bundled defaults.
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}
}
