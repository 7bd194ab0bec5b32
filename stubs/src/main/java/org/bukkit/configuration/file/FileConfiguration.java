// Stand-in for Bukkit's FileConfiguration: keys and values, saved as YAML by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final Map<String, Object> values = new LinkedHashMap<>();

	public List<String> getStringList(String key) { return new ArrayList<>((List<String>) values.getOrDefault(key, new ArrayList<>())); }

	/**
	 * Bukkit splits keys at dots into sections and removes a key set to null; this stub does
	 * neither.
	 */
	public void set(String key, Object value) { values.put(key, value); }

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath())) { new Yaml(options).dump(values, out); }
	}
}
