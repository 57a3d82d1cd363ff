/*
 * Checks the hat plugin end to end: each test loads the compiled classes from target/classes into
 * a fresh Console, plays console lines through run and asserts on the captured text. 'join NAME
 * perms…' adds a player holding exactly those permissions, and a bare '/cmd' comes from the
 * console.
 */
package fr.bribemex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import server.Console;

/** EasyHats as the stand-in server loads it from its plugin.yml, driven by console lines. */
class EasyHatsTest {
	/**
	 * The no-permission text as a player sees it, § colour code included; it shows both as a chat
	 * reply and as the lore of hats the player may not wear.
	 */
	static final String NO_PERM = "§cYou do not have permission to do that.";
	/**
	 * A new folder per test, so edits to the config never leak between tests.
	 */
	@TempDir
	File dir;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Console console;

	@BeforeEach
	void start() throws Exception {
		console = new Console(dir, new PrintStream(out, true, "UTF-8"));
		console.load(new File("target/classes"));
	}

	/**
	 * Clearing first drops what enabling and earlier calls printed.
	 */
	String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			console.line(line);
		}
		return out.toString("UTF-8");
	}

	@Test
	void enableWritesEveryDefaultKey() throws Exception {
		Path file = dir.toPath().resolve("plugins/EasyHats/config.yml");
		// Parsed YAML is compared, so layout may differ, but the written keys and values must
		// match the bundled ones exactly.
		assertEquals(new Yaml().<Object>load(new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), UTF_8)),
				new Yaml().<Object>load(new String(Files.readAllBytes(file), UTF_8)));
	}

	@Test
	void hatsTellsWhatToTry() throws Exception {
		// The console is refused as not a player, although Console grants it every permission.
		String output = run("join Alex hats.reload", "join Bob", "Alex /hats", "Bob /hats", "/hats");
		assertTrue(output.endsWith("Alex <- §aTry /hats gui or /hats reload\nBob <- §aTry /hats gui\nCONSOLE <- §cOnly players can use this command.\n"));
	}

	@Test
	void guiShowsEveryHatWithItsLore() throws Exception {
		String menu = run("join Alex hats.open hats.dirt", "Alex /hats gui", "join Bob", "Bob /hats gui");
		assertTrue(menu.contains("Alex opened §6§lHats\n  10 MELON_BLOCK §7Melon Hat [" + NO_PERM + "]\n  11 DIRT §7Dirt Hat [§7Click to wear the Dirt hat]\n"));
		assertTrue(menu.contains("  16 IRON_ORE §7IronOre Hat [" + NO_PERM + "]\n  19 GOLD_ORE"));
		assertTrue(menu.contains("  25 EMERALD_BLOCK §7EmeraldBlock Hat [" + NO_PERM + "]\n  49 BARRIER §cClear [§7Click to take off your hat]\n"));
		// Split yields one piece more than there are item lines, so exactly 15 slots are filled,
		// Clear included.
		assertEquals(15, menu.split("\n  ").length - 1);
		assertTrue(menu.endsWith("Bob <- " + NO_PERM + "\n"));
	}

	@Test
	void clickOnHatWearsItOnlyWithItsPermission() throws Exception {
		// Slot -999, outside the menu, must print only the helmet line: no reply and no close.
		String output = run("join Alex hats.open hats.dirt", "Alex /hats gui", "Alex click 12", "Alex /hats gui", "Alex click -999", "Alex click 11");
		assertTrue(output.contains("Alex <- " + NO_PERM + "\nAlex closed the menu\nAlex helmet: none\n"));
		assertTrue(output.contains("Alex helmet: none\nAlex <- §aYou are"));
		assertTrue(output.endsWith("Alex <- §aYou are now wearing the Dirt hat.\nAlex closed the menu\nAlex helmet: DIRT\n"));
		// 'took' means a click went uncancelled and the item left its slot.
		assertFalse(output.contains("took"));
	}

	@Test
	void clickOnClearTakesTheHatOff() throws Exception {
		String output = run("join Alex hats.open hats.dirt", "Alex /hats gui", "Alex click 11", "Alex /hats gui", "Alex click 49");
		assertTrue(output.endsWith("Alex <- §aYour hat has been removed.\nAlex closed the menu\nAlex helmet: none\n"));
	}

	@Test
	void reloadReadsTheEditedFile() throws Exception {
		Path file = dir.toPath().resolve("plugins/EasyHats/config.yml");
		Files.write(file, new String(Files.readAllBytes(file), UTF_8).replace("&6&lHats", "&bMy Hats").getBytes(UTF_8));
		// Bob has hats.open but not hats.reload, so his reload is refused.
		String output = run("join Bob hats.open", "Bob /hats reload", "join Alex hats.open hats.reload hats.dirt", "Alex /hats reload", "Alex /hats gui", "Alex click 11");
		assertTrue(output.contains("Bob <- " + NO_PERM + "\n"));
		assertTrue(output.contains("Alex <- §a[EasyHats] §fThe configuration file has been reloaded successfully.\nAlex opened §bMy Hats\n"));
		assertTrue(output.endsWith("Alex helmet: DIRT\n"));
	}
}
