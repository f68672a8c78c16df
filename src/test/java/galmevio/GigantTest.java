package galmevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import galmevio.main.Gigant;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GigantTest {
	static final String SUMMON = "join Steve 0 64 3 op\nas Steve giant respawn", ARENA = "region gigant -5 60 -5 5 70 5";
	@TempDir
	File folder;
	Server server;
	Path config;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder);
		config = folder.toPath().resolve("plugins/Gigant/config.yml");
	}

	// What console lines print, colour codes written back as &
	String out(String... lines) {
		server.out.clear();
		for (String line : String.join("\n", lines).split("\n"))
			server.run(line);
		return String.join("\n", server.out).replace('\u00a7', '&');
	}

	String c(String key) {
		return ((Gigant) server.plugin).getConfiguration().getString(key);
	}

	String giant(String rest) {
		return "Giant \"" + c("NameGigant") + "\" at " + rest;
	}

	void edit(String from, String to) throws Exception {
		Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace(from, to).getBytes("UTF-8"));
	}

	@Test
	void enable() {
		assertTrue(Files.exists(config));
		assertTrue(out("giant").startsWith("[CONSOLE] " + c("GigantCommandMessage-1")));
		assertTrue(out(SUMMON, "hit Steve 2 1").contains("ACTION_BAR"));
	}

	@Test
	void help() {
		assertEquals(5, out("join Alex 0 64 0", "as Alex giant").split("\n").length);
		assertTrue(out("join Steve 0 64 3 op", "as Steve gigant").endsWith("[Steve] " + c("GigantCommandMessageAdmin-3")));
		assertEquals(8, server.out.size());
	}

	@Test
	void respawn() {
		String out = out(SUMMON, "entities");
		assertTrue(out.contains("[broadcast] " + c("GigantCommandRespawnMessage-1") + "\n"));
		assertTrue(out.contains("[broadcast] " + c("GigantCommandRespawnShowTextMessage") + " [click: /warp gigant]\n[broadcast] " + c("GigantCommandRespawnPlayerMessage") + " Steve\n"));
		assertTrue(out.endsWith(giant("0.0 64.0 0.0 moving 0.0 0.0 0.0 glowing health 300.0/300.0 [DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS] [SLOW 9999999 for 32110, GLOWING 990000 for 2000]")));
		assertEquals("[Steve] " + c("timeRespawnCancelMessage"), out("as Steve giant " + c("command-respawn")));
	}

	@Test
	void wylacz() {
		out(SUMMON, "as Steve giant wylacz", "join Bob 0 64 5 op");
		assertEquals("[Steve] " + c("timeRespawnGigantMessage"), out("as Steve giant respawn"));
		assertTrue(out("as Bob giant respawn").contains(" Bob\n"));
	}

	@Test
	void reload() throws Exception {
		edit("healthgigant: 300", "healthgigant: 50");
		edit("'&aPrzeładowano.'", "Gotowe");
		assertEquals("[CONSOLE] Gotowe", out("giant reload"));
		assertTrue(out(SUMMON, "entities").contains("health 50.0/50.0"));
	}

	@Test
	void setspawn() throws Exception {
		assertEquals("[Steve] " + c("setspawnGigant-message"), out("join Steve 5.5 70 -3.2 op", "as Steve giant setspawn"));
		assertTrue(new String(Files.readAllBytes(config), "UTF-8").contains("spawngigant-X: 5\nspawngigant-Y: 70\nspawngigant-Z: -4\n"));
		assertTrue(out("as Steve giant respawn", "entities").contains(giant("5.0 70.0 -4.0")));
	}

	@Test
	void region() throws Exception {
		out(SUMMON, "region arena -5 60 -5 5 70 5");
		assertEquals("[Steve] " + c("setRegionGigant-message") + " arena", out("as Steve giant region arena"));
		assertTrue(new String(Files.readAllBytes(config), "UTF-8").contains("regionSpawnGigant: arena\n"));
		assertTrue(out("hit Steve 2 10", "tick 5", "entities").contains(giant("0.0 64.0 0.0")));
	}

	@Test
	void teleport() {
		assertEquals("[Alex] " + c("GigantCommandRespawnShowTextMessage") + " [click: /warp gigant]", out("join Alex 0 64 0", "as Alex giant arena"));
	}

	@Test
	void deathRanksTopDamagersAndRewardsThem() {
		String out = out("join Alex 0 64 -3", "join Bob 3 64 0", "join Ann -3 64 0", SUMMON, "hit Ann 5 10", "hit Bob 5 20", "hit Alex 5 100 arrow", "hit Steve 5 170", "entities");
		String ranking = "[broadcast] " + c("message.header").replaceAll("\\[|\\]", "") + "\n";
		for (String[] place : new String[][] { { "1", "Steve", "56", "diamond" }, { "2", "Alex", "33", "gold_ingot" }, { "3", "Bob", "6", "iron_ingot" } })
			ranking += "[broadcast] " + c("message.format").replace("%place%", place[0]).replace("%player%", place[1]).replace("%percent%", place[2]) + "\nCONSOLE runs /give " + place[1] + " " + place[3] + " 5\n";
		assertTrue(out.contains(ranking + "Giant #5 died\n"));
		assertTrue(out.endsWith("#6 Firework at 0.0 64.0 0.0 moving 0.0 0.0 0.0 [BALL_LARGE #ffd700 fade #ffffff flicker trail] power 2"));
	}

	@Test
	void noKnockbackInsideTheRegion() {
		assertTrue(out(SUMMON, "hit Steve 2 10", "tick 5", "entities").contains(giant("0.0 64.0 -1.0 moving 0.0 0.0 -1.0")));
		assertTrue(out(ARENA, "hit Steve 2 10", "tick 5", "entities").contains(giant("0.0 64.0 0.0 moving 0.0 0.0 0.0")));
	}

	@Test
	void minions() throws Exception {
		edit("chanceSpawnZombie: 10", "chanceSpawnZombie: 100");
		assertTrue(!out("giant reload", SUMMON, ARENA, "hit Steve 2 10", "tick 499", "entities").contains("Zombie"));
		assertTrue(out("tick 1", "entities").endsWith("#3 Zombie \"" + c("NameZombie") + "\" at 0.0 64.0 0.0 moving 0.0 0.0 0.0 health 40.0/40.0 [IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS] []"));
	}

	@Test
	void eventSign() {
		assertTrue(out("join Steve 0 64 3 op", "sign Steve 5 64 5 [Gigant]").endsWith("[Steve] &2" + c("signCreateMessage") + "\nsign at 5 64 5: " + String.join(" | ", c("signLine-1"), c("signLine-2"), c("signLine-3"), c("signLine-4"))));
		assertTrue(out("join Alex 0 64 0", "sign Alex 6 64 6 " + c("signName")).endsWith("[Alex] &c" + c("no-permission") + "\nno sign at 6 64 6"));
	}

	@Test
	void signUse() {
		out("join Steve 20 64 20 op", "sign Steve 5 64 5 [gigant]", ARENA);
		assertEquals("", out("click Steve 5 64 5"));
		assertTrue(out("join Steve 0 64 3", "click Steve 5 64 5").contains(" Steve\n"));
	}

	@Test
	void healthBar() {
		out(SUMMON, "join Alex 3 64 0");
		assertEquals("[Steve ACTION_BAR] " + c("NameGigant") + " &c290 &4\u2764", out("hit Steve 2 10"));
		assertEquals("[Alex ACTION_BAR] " + c("NameGigant") + " &c285 &4\u2764", out("hit Alex 2 5 arrow"));
		assertEquals("", out("hit Steve 3 5"));
	}
}
