/*
 * Runs the plug-in end to end on the console-line server: each test starts a fresh server in a
 * temporary folder, feeds it lines such as join, as, hit, tick and entities, and checks the logged
 * output. SUMMON joins Steve as an operator at 0 64 3 and has him run giant respawn. ARENA adds a
 * region named gigant spanning -5 to 5 on x and z. The config helper edits the generated
 * config.yml, which giant reload then picks up.
 */
package galmevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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

	/**
	 * Clears the log so only this batch comes back. Lines holding \n, like SUMMON, run one by one.
	 * Section signs become & so expected colour codes read as &c.
	 */
	String out(String... lines) {
		server.out.clear();
		for (String line : String.join("\n", lines).split("\n"))
			server.run(line);
		return String.join("\n", server.out).replace('\u00a7', '&');
	}

	/**
	 * Returns the text as it was before the swap, so config("", "") only reads the file.
	 */
	String config(String from, String to) throws Exception {
		String text = new String(Files.readAllBytes(config), "UTF-8");
		Files.write(config, text.replace(from, to).getBytes("UTF-8"));
		return text;
	}

	@Test
	void enable() {
		assertTrue(Files.exists(config));
		assertTrue(out("giant").startsWith("[CONSOLE] &6--- Gigant ---"));
		assertTrue(out(SUMMON, "hit Steve 2 1").contains("ACTION_BAR"));
	}

	@Test
	void help() {
		assertEquals(5, out("join Alex 0 64 0", "as Alex giant").split("\n").length);
		assertEquals(8, out("join Steve 0 64 3 op", "as Steve gigant").split("\n").length);
	}

	@Test
	void respawn() {
		String out = out(SUMMON, "entities");
		assertTrue(out.contains("[broadcast] &a[Dołącz] [click: /warp gigant]\n[broadcast] &7Przywołał: Steve\n"));
		assertTrue(out.endsWith("Giant \"&4Gigant\" at 0.0 64.0 0.0 moving 0.0 0.0 0.0 glowing health 300.0/300.0 [DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS] [SLOW, GLOWING]"));
		assertEquals("[Steve] &cGigant już żyje!", out("as Steve giant przywolaj"));
	}

	@Test
	void wylacz() {
		out(SUMMON, "as Steve giant wylacz", "join Bob 0 64 5 op");
		assertEquals("[Steve] &cPoczekaj.", out("as Steve giant respawn"));
		assertTrue(out("as Bob giant respawn").contains(" Bob\n"));
	}

	@Test
	void reload() throws Exception {
		config("healthgigant: 300\n", "healthgigant: 50\nreload-message: Gotowe\n");
		assertEquals("[CONSOLE] Gotowe", out("giant reload"));
		assertTrue(out(SUMMON, "entities").contains("health 50.0/50.0"));
	}

	@Test
	void setspawn() throws Exception {
		assertEquals("[Steve] &aSpawn ustawiony.", out("join Steve 5.5 70 -3.2 op", "as Steve giant setspawn"));
		// Position 5.5 70 -3.2 is saved as blocks 5, 70, -4, since -3.2 floors to -4, and the
		// giant then spawns at that block.
		assertTrue(config("", "").contains("spawngigant-X: 5\nspawngigant-Y: 70\nspawngigant-Z: -4\n"));
		assertTrue(out("as Steve giant respawn", "entities").contains("\" at 5.0 70.0 -4.0"));
	}

	@Test
	void region() throws Exception {
		assertTrue(out(SUMMON, "region arena -5 60 -5 5 70 5", "as Steve giant region arena").endsWith("[Steve] &aUstawiono region: arena"));
		assertTrue(config("", "").contains("regionSpawnGigant: arena\n"));
		assertEquals("[CONSOLE] &aUstawiono region: arena", out("as Steve giant region", "giant region arena"));
		assertTrue(out("hit Steve 2 10", "tick 5", "entities").contains("\" at 0.0 64.0 0.0 moving 0.0 0.0 0.0"));
	}

	@Test
	void teleport() {
		assertEquals("[Alex] &a[Dołącz] [click: /warp gigant]", out("join Alex 0 64 0", "as Alex giant arena"));
	}

	@Test
	void deathRanksTopDamagersAndRewardsThem() {
		// Ids are Alex 1, Bob 2, Ann 3, Steve 4 and giant 5. The 300 damage splits as Steve
		// 170/300 = 56.7, cut to 56%, Alex 33% and Bob 6%, while Ann's 3% misses the top three.
		String out = out("join Alex 0 64 -3 op", "join Bob 3 64 0", "join Ann -3 64 0", SUMMON, "hit Ann 5 10", "hit Bob 5 20", "hit Alex 5 100 arrow", "hit Steve 5 170", "entities");
		assertTrue(out.contains("pokonany! ---\n[broadcast] &e1. &fSteve &7- &c56%\nCONSOLE runs /give Steve diamond 5\n[broadcast] &e2. &fAlex &7- &c33%\nCONSOLE runs /give Alex gold_ingot 5\n"
				+ "[broadcast] &e3. &fBob &7- &c6%\nCONSOLE runs /give Bob iron_ingot 5\nGiant #5 died\n"));
		assertTrue(out.endsWith("#6 Firework at 0.0 64.0 0.0 moving 0.0 0.0 0.0 [BALL_LARGE #ffd700 fade #ffffff flicker trail] power 2"));
		assertTrue(out("as Alex giant respawn").contains(" Alex\n"));
	}

	@Test
	void noKnockbackInsideTheRegion() {
		// Steve at z 3 pushes the giant one block along dz -3 over length 3, to z -1. Once ARENA
		// exists, a hit leaves it at the origin at rest.
		assertTrue(out(SUMMON, "hit Steve 2 10", "tick 5", "entities").contains(" at 0.0 64.0 -1.0 moving 0.0 0.0 -1.0"));
		assertTrue(out(ARENA, "hit Steve 2 10", "tick 5", "entities").contains("\" at 0.0 64.0 0.0 moving 0.0 0.0 0.0"));
	}

	@Test
	void minions() throws Exception {
		config("chanceSpawnZombie: 10", "chanceSpawnZombie: 100");
		assertTrue(!out("giant reload", SUMMON, ARENA, "hit Steve 2 10", "tick 499", "entities").contains("Zombie"));
		assertTrue(out("tick 1", "entities").endsWith("Zombie \"&2Sługa\" at 0.0 64.0 0.0 moving 0.0 0.0 0.0 health 40.0/40.0 [IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS] []"));
	}

	@Test
	void eventSign() {
		assertEquals("[Steve] &2Tabliczka utworzona.\nsign at 5 64 5: &4[Gigant] | &eKliknij | &eby przywołać | &egiganta", out("join Steve 0 64 3 op", "sign Steve 5 64 5 [Gigant]"));
		assertEquals("[Alex] &cBrak uprawnień!\nno sign at 6 64 6", out("join Alex 0 64 0", "sign Alex 6 64 6 [gigant]"));
	}

	@Test
	void signUse() {
		out("join Steve 20 64 20 op", "sign Steve 5 64 5 [gigant]", ARENA);
		assertEquals("", out("click Steve 5 64 5"));
		// The rejoin only moves Steve, as the harness keeps an existing player and his op flag.
		// The click did nothing at 20 64 20 but summons at 0 64 3.
		assertTrue(out("join Steve 0 64 3", "click Steve 5 64 5").contains(" Steve\n"));
	}

	@Test
	void healthBar() {
		out(SUMMON, "join Alex 3 64 0");
		// Steve is id 1, the giant 2 and Alex 3, so 10 then 5 damage takes 300 health to 290 and
		// then 285.
		assertEquals("[Steve ACTION_BAR] &4Gigant &c290 &4\u2764", out("hit Steve 2 10"));
		assertEquals("[Alex ACTION_BAR] &4Gigant &c285 &4\u2764", out("hit Alex 2 5 arrow"));
		assertEquals("", out("hit Steve 3 5"));
	}
}
