/*
 * Plugin entry point that, when enabled, keeps a static reference to itself, registers a Gui
 * listener and writes out its default configuration. Its command handler serves /hats for players
 * only: with no arguments it prints usage, with gui it calls Gui.openGUI, and with reload it
 * rereads the configuration, each behind a permission.
 */
package fr.bribemex;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class EasyHats extends JavaPlugin {
	/**
	 * Set in onEnable, so it is null until the plugin has been enabled.
	 */
	static Plugin instance;

	@Override
	public void onEnable() {
		instance = this;
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(new Gui(), this);
		// Copying defaults before saving writes any key that config.yml lacks out from the bundled
		// defaults.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	public boolean onCommand(final CommandSender sender, Command command, final String label, final String[] args) {
		// The console or a command block is no player, so it is told so instead of failing the cast.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can use this command.");
			return true;
		}
		final Player player = ((Player) sender).getPlayer();
		// Any other argument, or more than one, matches no branch and sends nothing; returning
		// true keeps Bukkit from printing a usage message.
		if (label.equalsIgnoreCase("hats")) {
			if (args.length == 0) {
				if (player.hasPermission("hats.reload")) {
					player.sendMessage(ChatColor.GREEN + "Try /hats gui or /hats reload");
				} else {
					player.sendMessage(ChatColor.GREEN + "Try /hats gui");
				}
			}
			if (args.length == 1 && args[0].equalsIgnoreCase("gui")) {
				if (player.hasPermission("hats.open")) {
					Gui.openGUI(player);
				} else {
					// Swapping & for § turns colour codes such as &c into Minecraft format codes.
					player.sendMessage(getConfig().getString("no-perm-message").replace("&", "§"));
				}
			}
			if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
				if (player.hasPermission("hats.reload")) {
					reloadConfig();
					sender.sendMessage(ChatColor.GREEN + "[EasyHats] " + ChatColor.WHITE
							+ "The configuration file has been reloaded successfully.");
				} else {
					player.sendMessage(getConfig().getString("no-perm-message").replace("&", "§"));
				}
			}
		}
		return true;
	}
}
