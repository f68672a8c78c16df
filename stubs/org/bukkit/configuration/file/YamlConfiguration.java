// Stand-in for Bukkit.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration configuration = new YamlConfiguration();
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			Object loaded = new Yaml().load(reader);
			if (loaded instanceof Map)
				configuration.root = (Map<Object, Object>) loaded;
		} catch (Exception e) {
			// Prints to standard error; Bukkit logs load failures through its logger.
			System.err.println(e);
		}
		return configuration;
	}
}
