/*
 * Wraps a named YAML file in the plugin data folder: the constructor copies the jar's resource of
 * that name when the file is absent, then loads it, and the getters read the loaded configuration,
 * translating & color codes on request.
 */
package galmevio.util;

import galmevio.main.Gigant;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
	File configFile;
	FileConfiguration config;

	public Config(Gigant plugin, String fileName) {
		configFile = new File(plugin.getDataFolder(), fileName + ".yml");
		if (!configFile.exists()) {
			plugin.saveResource(fileName + ".yml", true);
		}
		reload();
	}

	/**
	 * Replaces the loaded configuration wholesale, so edits on disk take effect only after this
	 * call.
	 */
	public void reload() {
		config = YamlConfiguration.loadConfiguration(configFile);
	}

	public List<String> getStringList(String path) {
		return config.getStringList(path);
	}
	
	public String getColorizedString(String path) {
		String string = getString(path);
		return colorize(string);
	}
	
	public String colorize(String from) {
		return ChatColor.translateAlternateColorCodes('&', from);
	}
	
	public String getString(String path) {
		return config.getString(path);
	}
}
