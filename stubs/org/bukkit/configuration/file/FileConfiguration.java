// Stand-in for the Bukkit server API, for building and testing without a server; not in the jar.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A YAML file read by dotted paths; a missing path gives null, 0 or false. */
public class FileConfiguration {
	private final Object root;

	public FileConfiguration(File file) {
		// A missing file throws here; Bukkit's loadConfiguration logs it and gives an empty
		// configuration.
		try (InputStream in = Files.newInputStream(file.toPath())) {
			root = new Yaml().load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
}
