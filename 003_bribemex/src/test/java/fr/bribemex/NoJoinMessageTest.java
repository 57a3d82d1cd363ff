/*
 * Tests the tiered join/leave plugin through the Console host, checking both the output and the
 * config file it writes in a fresh temporary folder. A player gets the staff, vip or plain tier
 * according to the njm.staff and njm.vip permissions he joins with. Calling start again builds a
 * new Console that enables the plugin over the file as it then stands.
 */
package fr.bribemex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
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

import server.Console;

/** NoJoinMessage as the stand-in server loads it from its plugin.yml, driven by console lines. */
class NoJoinMessageTest {
	@TempDir
	File dir;
	/**
	 * Set in start before loading; edit and the file assertions rely on it.
	 */
	Path file;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Console console;

	@BeforeEach
	void start() throws Exception {
		file = dir.toPath().resolve("plugins/NoJoinMessage/config.yml");
		console = new Console(dir, new PrintStream(out, true, "UTF-8"));
		console.load(new File("target/classes"));
	}

	String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			console.line(line);
		}
		return out.toString("UTF-8");
	}

	/**
	 * A text not found leaves the file unchanged, so a wrong search string shows only as a failed
	 * expectation.
	 */
	void edit(String text, String replacement) throws Exception {
		Files.write(file, new String(Files.readAllBytes(file), UTF_8).replace(text, replacement).getBytes(UTF_8));
	}

	@Test
	void enableWritesTheBundledFileOnlyWhenNoneExists() throws Exception {
		// Compared byte for byte: a first enable must copy the bundled file verbatim.
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), Files.readAllBytes(file));
		edit("vip-messages: true", "vip-messages: false");
		// Re-enabling over the edited file must keep the edit.
		start();
		assertTrue(new String(Files.readAllBytes(file), UTF_8).contains("vip-messages: false"));
	}

	@Test
	void eachPlayerGetsTheMessageOfHisHighestTier() throws Exception {
		// Sam holds both tier permissions and must get only the staff line.
		assertEquals("§7Ann joined the game\n§6[VIP] §eVic joined the game\n§c[Staff] §eSam joined the game\n"
				+ "§7Ann left the game\n§6[VIP] §eVic left the game\n§c[Staff] §eSam left the game\n",
				run("join Ann", "join Vic njm.vip", "join Sam njm.vip njm.staff", "quit Ann", "quit Vic", "quit Sam"));
	}

	@Test
	void aDisabledTierSilencesOnlyItsMembers() throws Exception {
		edit("vip-messages: true", "vip-messages: false");
		start();
		// Vic's join and quit print nothing, while Sam, who also holds njm.vip, keeps the staff
		// line.
		assertEquals("§7Ann joined the game\n§c[Staff] §eSam joined the game\n§7Ann left the game\n§c[Staff] §eSam left the game\n",
				run("join Ann", "join Vic njm.vip", "join Sam njm.vip njm.staff", "quit Ann", "quit Vic", "quit Sam"));
	}

	@Test
	void helpAndReloadNeedTheirPermissions() throws Exception {
		edit("&7<player> joined the game", "&7<player> is here");
		// Ann's join still uses the loaded text; only Bob, joining after Ida's reload, shows the
		// edit.
		assertEquals("§7Ann joined the game\n§7Ida joined the game\n"
				+ "Ida <- §a---------- [NoJoinMessage] ----------\nIda <- §a/njm enable/disable : enable/disable join and leave messages\n"
				+ "Ida <- §a/njm reload : Reload config\nIda <- §a---------------------------------\n"
				+ "Ida <- §a[NoJoinMessage] §fThe configuration file has been reloaded successfully.\n§7Bob is here\n",
				run("join Ann", "Ann /njm", "Ann /njm reload", "join Ida njm.info njm.reload", "Ida /njm", "Ida /njm reload", "join Bob"));
	}

	@Test
	void disableAndEnableSwitchEveryTier() throws Exception {
		// Ann lacks njm.disable, so Bob still gets his line; after Ida's disable, Vic and Sam join
		// silently.
		assertEquals("§7Ann joined the game\n§7Bob joined the game\n§7Ida joined the game\n"
				+ "Ida <- §a[NoJoinMessage] §fJoin and leave messages have been disabled.\n",
				run("join Ann", "Ann /njm disable", "join Bob", "join Ida njm.disable njm.enable", "Ida /njm disable", "join Vic njm.vip", "join Sam njm.staff"));
		assertTrue(new String(Files.readAllBytes(file), UTF_8).contains("player-messages: false\n  vip-messages: false\n  staff-messages: false\n"));
		assertEquals("Ida <- §a[NoJoinMessage] §fJoin and leave messages have been enabled.\n§7Zoe joined the game\n",
				run("Ann /njm enable", "Ida /njm enable", "join Zoe"));
	}
}
