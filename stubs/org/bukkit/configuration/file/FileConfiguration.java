// Stand-in for the Bukkit API: YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> defaults = new LinkedHashMap<>(), values = new LinkedHashMap<>();

	public FileConfiguration(File file) throws IOException {
		this.file = file;
		if(file.exists()) try(InputStream in = new FileInputStream(file)) {
			Map<String, Object> loaded = new Yaml().load(in);
			if(loaded != null) values.putAll(loaded);
		}
	}

	public void addDefault(String key, Object value) { defaults.put(key, value); }

	public String getString(String key) { return (String) values.get(key); }
	/**
	 * Defaults are never consulted, so a missing key makes getInt and getBoolean throw, where
	 * Bukkit returns the default, or 0 or false.
	 */
	public int getInt(String key) { return (Integer) values.get(key); }
	public boolean getBoolean(String key) { return (Boolean) values.get(key); }
	public List<?> getList(String key) { return (List<?>) values.get(key); }
	public FileConfiguration options() { return this; }

	// Missing keys take their defaults
	public void copyDefaults(boolean copy) {
		if(copy) defaults.forEach(values::putIfAbsent);
	}

	public void save() {
		file.getParentFile().mkdirs();
		try(Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
			new Yaml().dump(values, out);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
