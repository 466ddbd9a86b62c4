// Stand-in for the Bukkit API, not the real one: a plug-in's config.yml, with defaults.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Object values;
	private final Object defaults;

	/** Either may be null; a key missing from file is read from defaults. */
	public FileConfiguration(URL file, URL defaults) throws IOException {
		this.values = read(file);
		this.defaults = read(defaults);
	}

	private static Object read(URL url) throws IOException {
		if (url == null) {
			return null;
		}
		try (InputStream in = url.openStream()) {
			return new Yaml().load(in);
		}
	}

	/** The value at a dotted path such as Config.Groups.Adminchat.Enabled, else null. */
	private static Object get(Object tree, String path) {
		for (String key : path.split("\\.")) {
			tree = tree instanceof Map ? ((Map<?, ?>) tree).get(key) : null;
		}
		return tree;
	}

	private Object get(String path) {
		Object value = get(values, path);
		return value != null ? value : get(defaults, path);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}
}
