/*
 * Tests the older join/leave plugin, class Main, through the Console host: each test loads
 * target/classes into a fresh temporary folder, plays lines through run and compares the whole
 * output exactly.
 */
package fr.bribemex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import server.Console;

/** The older NoJoinMessage as the stand-in server loads it from its plugin.yml, driven by console lines. */
class MainTest {
	@TempDir
	File dir;
	/**
	 * run resets this buffer, so each result holds only the lines it played.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Console console;

	@BeforeEach
	void start() throws Exception {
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

	@Test
	void enableWritesTheFourMessages() throws Exception {
		Path file = dir.toPath().resolve("plugins/NoJoinMessage/config.yml");
		// Parsed YAML is compared, so layout may differ, but keys and values must match the
		// bundled file.
		assertEquals(new Yaml().<Object>load(new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), UTF_8)),
				new Yaml().<Object>load(new String(Files.readAllBytes(file), UTF_8)));
	}

	@Test
	void vipAndStaffGetTheirMessagesAndOthersNone() throws Exception {
		// Ann has no tier permission, so her join and quit must print nothing; Console skips null
		// or empty messages.
		assertEquals("§6[VIP] §eVic joined the game\n§c[Staff] §eSam joined the game\n§6[VIP] §eVic left the game\n§c[Staff] §eSam left the game\n",
				run("join Ann", "join Vic njm.vip", "join Sam njm.staff", "quit Ann", "quit Vic", "quit Sam"));
		// a server gives no order within one priority: the blanking handlers must run first
		assertEquals(EventPriority.LOWEST, Main.class.getMethod("onJoin", PlayerJoinEvent.class).getAnnotation(EventHandler.class).priority());
		assertEquals(EventPriority.LOWEST, Main.class.getMethod("onLeave", PlayerQuitEvent.class).getAnnotation(EventHandler.class).priority());
	}

	@Test
	void helpAndReloadNeedTheirPermissions() throws Exception {
		Path file = dir.toPath().resolve("plugins/NoJoinMessage/config.yml");
		// The edit happens after enable, so Ann's join still shows the loaded text; only Ida's
		// reload lets Vic's join show the new one.
		Files.write(file, new String(Files.readAllBytes(file), UTF_8).replace("&6[VIP] &e<player> joined the game", "&6<player> is here").getBytes(UTF_8));
		// Ann lacks njm.info and njm.reload, and both her commands must print nothing, not even a
		// refusal; Ida holds both.
		assertEquals("§6[VIP] §eAnn joined the game\n"
				+ "Ida <- §a---------- [NoJoinMessage] ----------\nIda <- §a/njm reload\nIda <- §a---------------------------------\n"
				+ "Ida <- §a[NoJoinMessage] §fThe configuration file has been reloaded successfully.\n§6Vic is here\n",
				run("join Ann njm.vip", "Ann /njm", "Ann /njm reload", "join Ida njm.info njm.reload", "Ida /njm", "Ida /njm reload", "join Vic njm.vip"));
	}
}
