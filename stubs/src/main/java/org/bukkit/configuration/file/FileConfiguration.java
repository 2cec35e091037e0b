// Stand-in for Bukkit's FileConfiguration: the top-level keys of a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> map = new LinkedHashMap<>();

	public FileConfiguration options() {
		return this;
	}

	/**
	 * Ignores its argument; in Bukkit this sets whether defaults are copied into the saved file.
	 */
	public void copyDefaults(boolean value) {
	}

	public String getString(String key) {
		Object value = map.get(key);
		return value == null ? null : value.toString();
	}

	public void set(String key, Object value) {
		map.put(key, value);
	}

	public void load(File file) {
		try {
			if (file.length() > 0) {
				map.putAll(new Yaml().load(Files.readString(file.toPath())));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) {
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), new Yaml().dumpAsMap(map));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
