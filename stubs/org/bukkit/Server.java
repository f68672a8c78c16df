// Stand-in for a Minecraft server: loads the plug-in from plugin.yml, then runs console lines.
package org.bukkit;

import java.io.*;
import java.util.*;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class Server {
	public final File folder;
	public final List<String> out = new ArrayList<>();
	public final World world = new World("world");
	public final Map<String, Player> players = new HashMap<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final Map<String, Object> description;
	final CommandSender console = new CommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public Server(File folder) throws Exception {
		this.folder = folder;
		Bukkit.server = this;
		WorldGuard.instance = new WorldGuard();
		description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (String name : declared.keySet()) {
			PluginCommand command = new PluginCommand();
			commands.put(name, command);
			for (Object alias : (List<Object>) declared.get(name).get("aliases"))
				commands.put(String.valueOf(alias), command);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
	}

	public void print(String line) {
		out.add(line);
	}

	public static String text(BaseComponent component) {
		return component.toPlainText() + (component.getClickEvent() == null ? "" : " [click: " + component.getClickEvent().getValue() + "]");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * Only logs the line; Bukkit's server also delivers it to every online player and returns
	 * their count.
	 */
	public void broadcastMessage(String message) {
		print("[broadcast] " + message);
	}

	public void broadcast(BaseComponent component) {
		broadcastMessage(text(component));
	}

	public boolean dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		// A command the plug-in does not declare, such as give, is only logged and gives false,
		// where a real server would run it.
		if (command == null) {
			print(sender.getName() + " runs /" + commandLine);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private Location at(String[] words, int index) {
		return new Location(world, Double.parseDouble(words[index]), Double.parseDouble(words[index + 1]), Double.parseDouble(words[index + 2]));
	}

	public void run(String line) {
		String[] words = line.split(" ");
		String position = words.length > 4 ? words[2] + " " + words[3] + " " + words[4] : "";
		try {
			switch (words[0]) {
			case "join":
				Player player = players.computeIfAbsent(words[1], name -> (Player) world.add(new Player(name, line.endsWith(" op")), null));
				player.teleport(at(words, 2));
				break;
			case "as":
				dispatch(players.get(words[1]), line.split(" ", 3)[2]);
				break;
			case "hit":
				hit(players.get(words[1]), Integer.parseInt(words[2]), Double.parseDouble(words[3]), words.length > 4);
				break;
			case "sign":
				Sign sign = new Sign(new String[] { line.split(" ", 6)[5], "", "", "" });
				world.signs.put(position, sign);
				SignChangeEvent change = new SignChangeEvent(new Block(world, position), players.get(words[1]), sign.lines);
				pluginManager.callEvent(change);
				if (change.isCancelled())
					world.signs.remove(position);
				print(world.signs.containsKey(position) ? "sign at " + position + ": " + String.join(" | ", sign.lines) : "no sign at " + position);
				break;
			case "click":
				pluginManager.callEvent(new PlayerInteractEvent(players.get(words[1]), Action.RIGHT_CLICK_BLOCK, new Block(world, position)));
				break;
			case "region":
				WorldGuard.getInstance().getRegionContainer().add(new ProtectedRegion(words[1], Arrays.stream(words, 2, 8).mapToInt(Integer::parseInt).toArray()));
				break;
			case "tick":
				for (int i = Integer.parseInt(words[1]); i > 0; i--)
					scheduler.tick();
				break;
			case "entities":
				for (Entity entity : world.entities)
					print(entity.toString());
				break;
			default:
				dispatch(console, line);
			}
		} catch (Exception e) {
			print("error: " + e);
		}
	}

	private void hit(Player player, int id, double damage, boolean arrow) {
		Entity victim = world.entities.stream().filter(entity -> entity.id == id).findFirst().get();
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(arrow ? new Projectile(player) : player, victim, damage);
		pluginManager.callEvent(event);
		if (event.isCancelled())
			return;
		Location from = player.getLocation(), to = victim.getLocation();
		// Moves the victim exactly one block away from the attacker at once and sets a unit
		// velocity; in the game, knockback is a velocity applied over later ticks.
		double dx = to.x - from.x, dz = to.z - from.z, length = Math.max(Math.hypot(dx, dz), 1e-9);
		victim.teleport(new Location(world, to.x + dx / length, to.y, to.z + dz / length));
		victim.setVelocity(new Vector(dx / length, 0, dz / length));
		if (victim instanceof LivingEntity) {
			LivingEntity living = (LivingEntity) victim;
			living.setHealth(Math.max(0, living.getHealth() - damage));
			if (living.getHealth() == 0) {
				pluginManager.callEvent(new EntityDeathEvent(living));
				living.remove();
				print(living.getName() + " #" + id + " died");
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; ; server.run(line)) {
			server.out.forEach(System.out::println);
			server.out.clear();
			if ((line = console.readLine()) == null)
				break;
		}
	}
}
