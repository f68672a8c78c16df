/*
 * Bukkit plugin entry point that, on enable, creates the cooldown map and loads config.yml before
 * registering the damage listener and giant command, both handed this plugin to reach that state.
 */
package galmevio.main;

import galmevio.command.Commands;
import galmevio.listener.GigantDamageListener;
import galmevio.util.Config;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class Gigant extends JavaPlugin {
	Config config;

    public Map<String, Long> cooldowns;
	
	@Override
	public void onEnable() {
        cooldowns = new HashMap<>();
		config = new Config(this, "config");
		
		getServer().getPluginManager().registerEvents(new GigantDamageListener(this), this);
		
		getCommand("giant").setExecutor(new Commands(this));
	}

	public Config getConfiguration() {
		return this.config;
	}
}
