// Stand-in for a Minecraft server's host, which no reachable registry serves: loads one plugin jar as a
// server does, then plays the lines typed on standard input (see the README) and prints what follows.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console implements CommandSender {
	private final Server server = new Server();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final File directory;
	private final PrintStream out;
	private JavaPlugin plugin;
	private Map<String, Object> commands;

	/** A server whose plugins keep their files under directory/plugins, printing to out. */
	public Console(File directory, PrintStream out) {
		this.directory = directory;
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		console.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			console.line(line);
		}
	}

	/** Loads the plugin that the plugin.yml of a jar (or a folder of classes) names, and enables it. */
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.init(new File(directory, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	/** Plays one console line; what goes wrong in the plugin is printed, and the server goes on. */
	public void line(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].isEmpty()) {
			return;
		}
		try {
			if (words[0].equals("join")) {
				Player player = new Player(words[1], new HashSet<String>(Arrays.asList(words).subList(2, words.length)), out);
				players.put(player.getName(), player);
				PlayerJoinEvent event = new PlayerJoinEvent(player, player.getName() + " joined the game");
				server.getPluginManager().callEvent(event);
				broadcast(event.getJoinMessage());
			} else if (words[0].startsWith("/")) {
				command(this, words[0], Arrays.copyOfRange(words, 1, words.length));
			} else if (!players.containsKey(words[0].equals("quit") ? words[1] : words[0])) {
				out.println("not online: " + line);
			} else if (words[0].equals("quit")) {
				PlayerQuitEvent event = new PlayerQuitEvent(players.remove(words[1]), words[1] + " left the game");
				server.getPluginManager().callEvent(event);
				broadcast(event.getQuitMessage());
			} else if (words.length > 1 && words[1].startsWith("/")) {
				command(players.get(words[0]), words[1], Arrays.copyOfRange(words, 2, words.length));
			} else if (words.length == 3 && words[1].equals("click")) {
				click(players.get(words[0]), Integer.parseInt(words[2]));
			} else {
				out.println("unknown line: " + line);
			}
		} catch (Exception e) {
			Throwable cause = e;
			while (cause.getCause() != null) {
				cause = cause.getCause();
			}
			out.println("error: " + cause);
		}
	}

	private void command(CommandSender sender, String typed, String[] args) {
		String label = typed.substring(1);
		if (commands != null && commands.containsKey(label.toLowerCase())) {
			// The result of onCommand is ignored here; a server sends the command's usage when it
			// is false.
			plugin.onCommand(sender, new Command(label.toLowerCase()), label, args);
		} else {
			sender.sendMessage("Unknown command.");
		}
	}

	/** A click that no handler cancels takes the item out of its slot. */
	private void click(Player player, int slot) throws Exception {
		Inventory inventory = player.getOpenInventory();
		if (inventory == null) {
			out.println(player.getName() + " has no menu open");
			return;
		}
		// A click outside the window (slot -999 on a server) has no current item, not even air.
		ItemStack item = slot < 0 ? null : inventory.getItem(slot);
		InventoryClickEvent event = new InventoryClickEvent(inventory, player, item == null && slot >= 0 ? new ItemStack(Material.AIR) : item);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled() && item != null) {
			// The item simply leaves the slot here; a left click on a server puts it on the
			// cursor.
			inventory.setItem(slot, null);
			out.println(player.getName() + " took " + item.getType());
		}
		ItemStack helmet = player.getInventory().getHelmet();
		out.println(player.getName() + " helmet: " + (helmet == null ? "none" : helmet.getType()));
	}

	private void broadcast(String message) {
		if (message != null && !message.isEmpty()) {
			out.println(message);
		}
	}

	@Override
	public void sendMessage(String message) {
		out.println("CONSOLE <- " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return true;
	}
}
