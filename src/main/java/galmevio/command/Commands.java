/*
 * Handles the plugin's subcommands, reading every message, name, item and coordinate from Config
 * and answering with either a help list or one action. The respawn action spawns an equipped,
 * slowed, glowing giant at the configured point, broadcasts the event with a clickable message,
 * and stamps the sender's cooldown. The public giant flag marks a boss as active: it blocks
 * further respawns until the death listener or the wylacz subcommand clears it. Setspawn and
 * region write to the plugin config, save it and reload Config so later lookups see the new
 * values.
 */
package galmevio.command;

import galmevio.main.Gigant;
import galmevio.util.Config;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Giant;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Commands implements CommandExecutor {
	
    /**
     * Source of the Config wrapper and of the cooldowns map, keyed by sender name, that the
     * respawn cooldown check reads and writes.
     */
    Gigant plugin;
	public Commands(Gigant plugin) {
        this.plugin = plugin;
    }
	/**
	 * Shared with the death listener, which fetches this executor and clears the flag when the
	 * named giant dies.
	 */
	public boolean giant = false;
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Config config = plugin.getConfiguration();
		// With no arguments every sender gets the help lines, and holders of galmevio.admin get
		// three more.
		if(args.length == 0) {
			sender.sendMessage(config.getColorizedString("GigantCommandMessage-1"));
			sender.sendMessage(config.getColorizedString("GigantCommandMessage-2"));
			sender.sendMessage(config.getColorizedString("GigantCommandMessage-3"));
			sender.sendMessage(config.getColorizedString("GigantCommandMessage-4"));
			sender.sendMessage(config.getColorizedString("GigantCommandMessage-5"));
			if(sender.hasPermission("galmevio.admin")){
				sender.sendMessage(config.getColorizedString("GigantCommandMessageAdmin-1"));
				sender.sendMessage(config.getColorizedString("GigantCommandMessageAdmin-2"));
				sender.sendMessage(config.getColorizedString("GigantCommandMessageAdmin-3"));
		}
		return true;
	}
		
		// The && binds tighter than ||, so this reads as (configured name and permission) or
		// (literal respawn and permission); galmevio.zresp is needed either way, and the name
		// match ignores case.
		if (args[0].equalsIgnoreCase(config.getColorizedString("command-respawn")) && sender.hasPermission("galmevio.zresp") || (args[0].equalsIgnoreCase("respawn")) && sender.hasPermission("galmevio.zresp")) {
			if(giant) {
				sender.sendMessage(config.getColorizedString("timeRespawnCancelMessage"));
				return true;
			}
			// The window is 500 ms per configured unit, so a setting of 60 gives 30000 ms (30 s);
			// a sender with no stamp yet skips the check.
			if(plugin.cooldowns.containsKey(sender.getName()) && System.currentTimeMillis()-plugin.cooldowns.get(sender.getName()) < 500*Integer.parseInt(config.getString("timeRespawnGigantCommand"))) {
				sender.sendMessage(config.getColorizedString("timeRespawnGigantMessage"));
				return true;
			}
			// The world name must match a loaded world and each coordinate must parse as a whole
			// number, as setspawn writes them; otherwise parsing throws or getWorld returns null
			// and the spawn call fails.
			Location loc = new Location(Bukkit.getWorld(config.getColorizedString("spawnWorldgigant")), Integer.parseInt(config.getColorizedString("spawngigant-X")), Integer.parseInt(config.getColorizedString("spawngigant-Y")), Integer.parseInt(config.getColorizedString("spawngigant-Z") ));
			Giant gigant = (Giant) loc.getWorld().spawnEntity(loc, EntityType.GIANT);
            // Max health is set before current health so that a value above the default maximum is
            // accepted.
            gigant.setMaxHealth(Integer.parseInt(config.getString("healthgigant")));
            gigant.setHealth(Integer.parseInt(config.getString("healthgigant")));
            gigant.setCustomName(config.getColorizedString("NameGigant"));
            gigant.setCustomNameVisible(true);
            // Each armour setting must be a Material name that getMaterial resolves, or the
            // ItemStack cannot be built.
            gigant.getEquipment().setChestplate(new ItemStack(Material.getMaterial(config.getString("chestplateGigant")) ));
            gigant.getEquipment().setLeggings(new ItemStack(Material.getMaterial(config.getString("leggingsGigant")) ));
            gigant.getEquipment().setBoots(new ItemStack(Material.getMaterial(config.getString("bootsGigant")) ));
            // Slowness keeps particles at the default, while the glowing effect passes false for
            // particles and setGlowing adds the outline directly.
            gigant.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 32110, 9999999, false));
			gigant.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 2000, 990000, false, false));
			gigant.setGlowing(true);
			// Set only after the giant exists, so any failure above leaves respawning open.
			giant = true;			
			Bukkit.getServer().broadcastMessage(config.getColorizedString("GigantCommandRespawnMessage-1"));
			Bukkit.getServer().broadcastMessage(config.getColorizedString("GigantCommandRespawnMessage-2"));
            Bukkit.getServer().broadcastMessage(config.getColorizedString("GigantCommandRespawnMessage-3"));
			Bukkit.getServer().broadcastMessage(config.getColorizedString("GigantCommandRespawnMessage-4"));
			// Clicking runs the configured command as the clicking player; hovering shows the
			// second configured line.
			TextComponent message = new TextComponent(config.getColorizedString("GigantCommandRespawnShowTextMessage"));
	        message.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, config.getString("runCommandOnClick")));
	        message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(config.getColorizedString("GigantCommandRespawnShowTextMessage-1")).create()));
			Bukkit.spigot().broadcast(message);
			Bukkit.getServer().broadcastMessage(config.getColorizedString("GigantCommandRespawnPlayerMessage") + " " + sender.getName());
			// The cooldown is stamped only on a successful spawn, so refused or failed attempts do
			// not restart it.
			plugin.cooldowns.put(sender.getName(), System.currentTimeMillis());
			Bukkit.getServer().broadcastMessage(config.getColorizedString("GigantCommandRespawnMessage-5"));
			return true;
	}
		// Clears only the flag and sends no reply; a giant already in the world stays alive.
		if ((args[0].equalsIgnoreCase("wylacz")) && sender.hasPermission("meventgiant.admin")){
			giant = false;
			return true;
		}
		if ((args[0].equalsIgnoreCase("reload")) && sender.hasPermission("galmevio.admin")){
			config.reload();
			sender.sendMessage(config.getColorizedString("reload-message"));
			return true;
	}
		// Requires a Player because the block coordinates of their current position become the
		// spawn point; reload after save lets the respawn code read them at once.
		if ((args[0].equalsIgnoreCase("setspawn")) && sender instanceof Player && sender.hasPermission("galmevio.admin")){
			Player player = (Player) sender;
			plugin.getConfig().set("spawnWorldgigant", player.getWorld().getName());
			plugin.getConfig().set("spawngigant-X", player.getLocation().getBlockX());
			plugin.getConfig().set("spawngigant-Y", player.getLocation().getBlockY());
			plugin.getConfig().set("spawngigant-Z", player.getLocation().getBlockZ());
			plugin.saveConfig();
			config.reload();
			sender.sendMessage(config.getColorizedString("setspawnGigant-message"));
			return true;
	}
		
		// Needs a second argument, stored as the WorldGuard region id that the listener compares
		// against.
		if ((args[0].equalsIgnoreCase("region")) && args.length > 1 && sender.hasPermission("galmevio.admin")){
			plugin.getConfig().set("regionSpawnGigant", args[1]);
			plugin.saveConfig();
			config.reload();
			sender.sendMessage(config.getColorizedString("setRegionGigant-message") + " " + args[1]);
			return true;
	}
		
		// Has no permission check and only resends the clickable message to the sender, not to
		// everyone.
		if(args[0].equalsIgnoreCase(config.getColorizedString("command-teleport"))){
			TextComponent message = new TextComponent(config.getColorizedString("GigantCommandRespawnShowTextMessage"));
			message.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, config.getString("runCommandOnClick")));
	        message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(config.getColorizedString("GigantCommandRespawnShowTextMessage-1")).create()));
			sender.spigot().sendMessage(message);
			return true;
		}
		
		
		// Returning false for an unmatched subcommand lets Bukkit show the command's usage text.
		return false;
	}


}
