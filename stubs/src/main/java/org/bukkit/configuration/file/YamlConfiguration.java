// Stand-in for Bukkit's YamlConfiguration: a YAML file read by SnakeYAML, empty when it is missing.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration conf = new YamlConfiguration();
		try (Reader in = new FileReader(file)) {
			conf.values.putAll(new Yaml().<Map<String, Object>>load(in));
		} catch (IOException e) {
		}
		return conf;
	}
}
