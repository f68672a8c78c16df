/*
 * Follows fights with giants: each player's damage, direct or by projectile, builds up per giant,
 * and when a giant with the configured name dies the ranked share is broadcast, reward commands
 * run per place and a firework goes off. Four handlers react to the same entity-damage event:
 * damage tracking, snapping a hit giant back to its spawn, chance-based zombie spawns, and an
 * action-bar health readout. The region-based handlers act only when the hit entity stands in the
 * WorldGuard region named by regionSpawnGigant. Signs whose first line matches signName are
 * restyled for operators, and right-clicking such a sign inside that region makes the player run
 * the respawn command.
 */
package galmevio.listener;

import galmevio.command.Commands;
import galmevio.main.Gigant;
import galmevio.util.Config;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.sk89q.worldguard.protection.regions.RegionContainer;
import com.sk89q.worldguard.protection.regions.RegionQuery;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Giant;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.util.Vector;

public class GigantDamageListener implements Listener {
    /**
     * Per giant, the total raw damage each player dealt; an entry leaves the map only when that
     * giant dies under the configured name.
     */
    private final Map<Giant, Map<Player, Double>> damagers = new HashMap<>();
	private Gigant plugin;

	public GigantDamageListener(Gigant plugin) {
        this.plugin = plugin;
    }
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		if (e.getEntity() instanceof Giant) {
			Player player;
			if (e.getDamager() instanceof Player) {
				player = ((Player) e.getDamager());
			} else if (e.getDamager() instanceof Projectile) {
				Projectile projectile = (Projectile) e.getDamager();
				if (!(projectile.getShooter() instanceof Player))
					return;
				player = ((Player) projectile.getShooter());
			}
			else
				return;
			// Uses the raw event damage, before armour and effects reduce it.
			double damage = e.getDamage();
			Giant gigant = (Giant) e.getEntity();
			addDamage(gigant, player, damage);
		}
			
	}
	
	/**
	 * Creates the giant's inner map on the first hit, then adds to the player's total; hits of 4.0
	 * and 6.0 leave 10.0.
	 */
	private void addDamage(Giant gigant, Player player, double damage) {
        Map<Player, Double> players = damagers.get(gigant);
        if(players == null) {
            players = new HashMap<>();
            damagers.put(gigant, players);
        }
        if(!players.containsKey(player)) {
            players.put(player, damage);
        } else {
            players.put(player, players.get(player)+damage);
        }
    }
	
	/**
	 * The effect type must match a FireworkEffect.Type constant name, and each colour is built
	 * with fromBGR, so the three settings are read as blue, green, red, each 0 to 255.
	 */
	public void sendFirework(Location l) {
		Config config = plugin.getConfiguration();
		Firework f = (Firework) l.getWorld().spawnEntity(l, EntityType.FIREWORK);
		FireworkMeta fm = f.getFireworkMeta();
		fm.addEffect(FireworkEffect.builder().flicker(true).trail(true)
				.with(FireworkEffect.Type.valueOf(config.getString("effectsFirework")))
				.withColor(Color.fromBGR(Integer.parseInt(config.getString("colorFirework-1")), Integer.parseInt(config.getString("colorFirework-2")), Integer.parseInt(config.getString("colorFirework-3"))))
				.withFade(Color.fromBGR(Integer.parseInt(config.getString("colorFadeFirework-1")), Integer.parseInt(config.getString("colorFadeFirework-2")), Integer.parseInt(config.getString("colorFadeFirework-3"))))
				.build());
		// Power sets flight time before the firework bursts.
		fm.setPower(2);
		f.setFireworkMeta(fm);
    }
	
	/**
	 * Reacts only to a giant whose custom name equals the configured one, ignoring case; a giant
	 * with no name never matches.
	 */
	@EventHandler
	public void onGigantDeath(EntityDeathEvent e) {
		Config config = plugin.getConfiguration();
		if(e.getEntity() instanceof Giant) {
			if(config.getColorizedString("NameGigant").equalsIgnoreCase(e.getEntity().getCustomName()))  {
				
				// The respawn flag is cleared before the damage check, so a giant that dies unhurt
				// by players still frees the command.
				Giant gigant = (Giant) e.getEntity();
				((Commands) plugin.getCommand("giant").getExecutor()).giant = false;
		        // With no recorded damage there is no announcement, no reward and no firework.
		        if(!damagers.containsKey(gigant))
		            return;
		        // Ranking is taken before removing the giant's entry, since getTopDamagers reads
		        // that entry.
		        Map<String, Integer> players = getTopDamagers(gigant);
		        damagers.remove(gigant);
		        if(players.size() == 0) 
		            return;
		        for(String str : config.getStringList("message.header"))
		            Bukkit.broadcastMessage(config.colorize(str));
		        int count = 1;
		        String format = config.getColorizedString("message.format");
		        for(String name : players.keySet()) {
		        	// The place limit is parsed on each pass; with a limit of 3, places 1 to 3 are
		        	// announced and rewarded and the rest are skipped.
		        	if(count > Integer.parseInt(config.getColorizedString("rewardsCountPlayers")))
		        		break;
		            Bukkit.broadcastMessage(format.replace("%place%", Integer.toString(count)).replace("%player%", name).replace("%percent%", String.valueOf(players.get(name))));
		            // Commands come from the list under rewards.<place> and run as the console
		            // with the player's name filled in; a place with no list runs nothing.
		            for(String command : config.getStringList("rewards."+count))
		                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", name));
		            count++;
		        }
		        // Only reached when at least one damager was ranked.
		        sendFirework(e.getEntity().getLocation());
			}
		}


	}

	// Without knockback the giant is pulled back to its spawn shortly after being hit
	@EventHandler
	public void onHit(EntityDamageByEntityEvent e) {
		Config config = plugin.getConfiguration();
		
		
		// The region set is looked up for the entity's position, so non-giant entities in the
		// region are queried too before the instanceof check.
		com.sk89q.worldedit.util.Location loc = BukkitAdapter.adapt(e.getEntity().getLocation());
		RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
		RegionQuery query = container.createQuery();
		ApplicableRegionSet set = query.getApplicableRegions(loc);
		for (ProtectedRegion region : set) {
			if (region.getId().equals(config.getColorizedString("regionSpawnGigant")))
				if (e.getEntity() instanceof Giant) {
					// Only the exact text false turns on the pullback; any other value leaves
					// knockback alone.
					if("false".equals(config.getString("gigantKnockback"))) {
						final Monster m = (Monster) e.getEntity();
						// After 5 ticks the giant is teleported to the configured spawn point and
						// its velocity zeroed, so movement from the hit is cancelled.
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
						    @Override
						    public void run() {
								Location loc = new Location(Bukkit.getWorld(config.getColorizedString("spawnWorldgigant")), Integer.parseInt(config.getColorizedString("spawngigant-X")), Integer.parseInt(config.getColorizedString("spawngigant-Y")), Integer.parseInt(config.getColorizedString("spawngigant-Z") ));
						        m.teleport(loc);
						        m.setVelocity(new Vector());
						    }
						}, 5L); 
					}
				}
		}
		
	}
	
	/**
	 * nextInt(100) gives 0 to 99, so a chance of 25 passes on 25 values (25%); 0 never passes and
	 * 100 or more always does.
	 */
	private boolean getChance() {
		Config config = plugin.getConfiguration();
        SecureRandom random = new SecureRandom();
        return random.nextInt(100) < Integer.parseInt(config.getColorizedString("chanceSpawnZombie"));
    }
	
    

    /**
     * Each hit on a giant inside the region rolls the chance on its own, so many hits can queue
     * many zombies.
     */
    @EventHandler
    public void onHitGiant(EntityDamageByEntityEvent e) {
    	Config config = plugin.getConfiguration();
		com.sk89q.worldedit.util.Location loc = BukkitAdapter.adapt(e.getEntity().getLocation());
		RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
		RegionQuery query = container.createQuery();
		ApplicableRegionSet set = query.getApplicableRegions(loc);
		for (ProtectedRegion region : set) {
			if (region.getId().equals(config.getColorizedString("regionSpawnGigant")))
				if (e.getEntity() instanceof Giant) {
					if(getChance()) {
						// The zombie appears 500 ticks later at the giant's configured spawn
						// point, not where the hit landed, with health, name and armour from the
						// config.
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
						    @Override
						    public void run() {
						    	Location loc = new Location(Bukkit.getWorld(config.getColorizedString("spawnWorldgigant")), Integer.parseInt(config.getColorizedString("spawngigant-X")), Integer.parseInt(config.getColorizedString("spawngigant-Y")), Integer.parseInt(config.getColorizedString("spawngigant-Z") ));
								Zombie zombie = (Zombie) loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE);


					            zombie.setMaxHealth(Integer.parseInt(config.getString("healthZombie")));
					            zombie.setHealth(Integer.parseInt(config.getString("healthZombie")));
					            zombie.setCustomName(config.getColorizedString("NameZombie"));
					            zombie.setCustomNameVisible(true);
					            zombie.getEquipment().setChestplate(new ItemStack(Material.getMaterial(config.getString("chestplateZombie")) ));
					            zombie.getEquipment().setLeggings(new ItemStack(Material.getMaterial(config.getString("leggingsZombie")) ));
					            zombie.getEquipment().setBoots(new ItemStack(Material.getMaterial(config.getString("bootsZombie")) ));

						    }
						}, 500L); 
					}
				}
		}
    }

		/**
		 * Matches the first line against signName ignoring case; the resulting sign is what
		 * onBossPlayerEntry recognises.
		 */
		@EventHandler
	public void onPlaceSign(SignChangeEvent e) {
			Config config = plugin.getConfiguration();
		if (e.getLine(0).equalsIgnoreCase(config.getString("signName"))) {
			// Non-operators get the change cancelled and the sign block broken and dropped.
			if (!e.getPlayer().isOp()) {
				e.setCancelled(true);
				e.getBlock().breakNaturally();
				e.getPlayer().sendMessage(ChatColor.RED+config.getColorizedString("no-permission"));
			} else {
				// Operators' sign text is replaced with the four configured lines, which are then
				// compared by the click handler.
				e.setLine(0, config.getColorizedString("signLine-1"));
				e.setLine(1, config.getColorizedString("signLine-2"));
				e.setLine(2, config.getColorizedString("signLine-3"));
				e.setLine(3, config.getColorizedString("signLine-4"));
				e.getPlayer().sendMessage(ChatColor.DARK_GREEN+config.getColorizedString("signCreateMessage"));
			}
		}
	}

	/**
	 * Runs at MONITOR priority, after other plugins had their say on the click.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onBossPlayerEntry(PlayerInteractEvent e) {
		Config config = plugin.getConfiguration();
		// Only right-clicks on a block pass, which also guarantees getClickedBlock is not null
		// below.
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		// The region check uses the player's position, not the sign's.
		com.sk89q.worldedit.util.Location loc = BukkitAdapter.adapt(e.getPlayer().getLocation());
		RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
		RegionQuery query = container.createQuery();
		ApplicableRegionSet set = query.getApplicableRegions(loc);
		for (ProtectedRegion region : set) {

			// Only the first two sign lines are compared, ignoring case, against the colourised
			// configured lines.
			if (e.getClickedBlock().getState() instanceof Sign) {
				final Sign s = (Sign) e.getClickedBlock().getState();
				if (s.getLine(0).equalsIgnoreCase(config.getColorizedString("signLine-1"))) {
					if (s.getLine(1).equalsIgnoreCase(config.getColorizedString("signLine-2"))) {
						if (region.getId().equals(config.getString("regionSpawnGigant"))) {

							// Runs as if the player typed it, so whatever checks that command
							// makes apply to this player.
							e.getPlayer().performCommand("gigant respawn");

						}
					}
				}
			}

		}

	}

	/**
	 * Runs at MONITOR priority on every entity hit, not only giants, and only for a player
	 * attacker, direct or by projectile.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onDamageShowHealth(EntityDamageByEntityEvent event)
	{
	   Entity damaged = event.getEntity();
	   Player player = null;
	     if(event.getDamager() instanceof Projectile)
	     {
	        Projectile projectile = (Projectile)event.getDamager();
	        if (projectile.getShooter() instanceof Player)
	        {
	          player = (Player)projectile.getShooter();
	        }
	     }

	     // A direct player hit overrides any projectile result, though the two cases cannot both
	     // hold.
	     if(event.getDamager() instanceof Player)
	     {
	         player = (Player)event.getDamager();
	     }
	
	     if (player != null)
	     {
         // Only named living entities get the readout.
         LivingEntity livingEntity = damaged instanceof LivingEntity ? (LivingEntity)damaged : null;
	       if(damaged instanceof LivingEntity && livingEntity.getCustomName() != null)
	       {
	    	  // Remaining health is current health minus final damage, truncated; 20.0 minus 6.5
	    	  // gives 13, and a killing blow can show a negative number.
	    	  int zycie = (int) (livingEntity.getHealth()-event.getFinalDamage());
              livingEntity.setLastDamage(event.getFinalDamage());
	          ActionBarUtils.sendActionBarMessage(player, livingEntity.getCustomName() + " §c"+zycie+" §4❤");
	       }
	     }	
	}  

	/**
	 * Turns raw totals into whole percentages of the sum, ordered from highest to lowest damage;
	 * the local map hides the field of the same name.
	 */
	private Map<String, Integer> getTopDamagers(Giant gigant) {
		Map<Player, Double> damagers = this.damagers.get(gigant);
        if(damagers.size() == 0) 
            return new HashMap<>();
        double sum = 0;
        for(double damage : damagers.values())
            sum += damage;
        damagers = sortByValue(damagers);
        Map<String, Integer> result = new LinkedHashMap<>();
        for(Player player : damagers.keySet()) {
             // Percentages are truncated and raised to at least 1; totals of 70, 25 and 5 give 70,
             // 25, 5, while a 0.4% share shows as 1, so the figures need not add up to 100.
             int percent = (int) ((damagers.get(player) / sum) * 100);
            if(percent == 0)
                percent = 1;
            result.put(player.getName(), percent);
        }
        return result;
    }
	
	/**
	 * Returns a new insertion-ordered map sorted by descending damage; the input map is left
	 * unchanged.
	 */
	private static Map<Player, Double> sortByValue(Map<Player, Double> unsortMap) {
        List<Map.Entry<Player, Double>> list = new LinkedList<>(unsortMap.entrySet());
         // Comparing o2 to o1 gives descending order; Collections.sort is stable, so equal totals
         // keep the input map's iteration order.
         Collections.sort(list, new Comparator<Map.Entry<Player, Double>>() {
             @Override
            public int compare(Map.Entry<Player, Double> o1,
                    Map.Entry<Player, Double> o2) {
                return (o2.getValue()).compareTo(o1.getValue());
            }
        });
        Map<Player, Double> sortedMap = new LinkedHashMap<>();
        for (Map.Entry<Player, Double> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }
	

}
