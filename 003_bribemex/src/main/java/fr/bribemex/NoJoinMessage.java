/*
 * Bukkit plugin that replaces or blanks the server's join and quit broadcasts using three message
 * tiers (player, vip, staff), with the tier picked by the player's permissions. onEnable registers
 * the plugin as its own event listener and writes the bundled default config if none exists. The
 * /njm command switches all three tiers on or off together and saves the file, or reloads it from
 * disk. Both event handlers read the config on every event, so a reload or toggle applies to the
 * next join or quit without a restart.
 */
package fr.bribemex;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class NoJoinMessage extends JavaPlugin implements Listener{

	/**
	 * Converts '&' color codes from config text into Minecraft color codes.
	 */
	public String cString(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}
	
	@Override
	public void onEnable() {
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		this.getConfig().options().copyDefaults();
		// Writes the bundled config.yml only when no config file exists yet, so an edited file is
		// kept.
		this.saveDefaultConfig();
	}
	
	/**
	 * Always returns true, so Bukkit never prints a usage line; a missing permission, an unknown
	 * subcommand or more than one argument gets no reply at all.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("njm")) {
			if (args.length == 0 && sender.hasPermission("njm.info")) {
				sender.sendMessage(ChatColor.GREEN + "---------- [NoJoinMessage] ----------");
				sender.sendMessage(ChatColor.GREEN + "/njm enable/disable : enable/disable join and leave messages");
				sender.sendMessage(ChatColor.GREEN + "/njm reload : Reload config");
				sender.sendMessage(ChatColor.GREEN + "---------------------------------");
			}
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("reload") && sender.hasPermission("njm.reload")) {
					reloadConfig();
					sender.sendMessage(ChatColor.GREEN + "[NoJoinMessage] " + ChatColor.WHITE + "The configuration file has been reloaded successfully.");
				}
				// The permission is built from the lowercased subcommand, so "/njm Disable" checks
				// njm.disable.
				if ((args[0].equalsIgnoreCase("enable") || args[0].equalsIgnoreCase("disable")) && sender.hasPermission("njm." + args[0].toLowerCase())) {
					boolean enable = args[0].equalsIgnoreCase("enable");
					// The three tiers always end up sharing one value, and saveConfig writes it to
					// disk so a later reload keeps it.
					this.getConfig().set("enable.player-messages", enable);
					this.getConfig().set("enable.vip-messages", enable);
					this.getConfig().set("enable.staff-messages", enable);
					saveConfig();
					// Adding "d" turns "enable" into "enabled" and "disable" into "disabled".
					sender.sendMessage(ChatColor.GREEN + "[NoJoinMessage] " + ChatColor.WHITE + "Join and leave messages have been " + args[0].toLowerCase() + "d.");
				}
			}
		}
		return true;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		boolean ptrue = this.getConfig().getBoolean("enable.player-messages");
		boolean vtrue = this.getConfig().getBoolean("enable.vip-messages");
		boolean strue = this.getConfig().getBoolean("enable.staff-messages");
		String pmes = this.getConfig().getString("messages.player.join");
		String vmes = this.getConfig().getString("messages.vip.join");
		String smes = this.getConfig().getString("messages.staff.join");
		
		if (ptrue == true) {
			// The <player> placeholder is replaced after color translation, so color codes in a
			// player name are left as they are.
			e.setJoinMessage(cString(pmes).replace("<player>", player.getName()));
		}else {
			// With the player tier off, the message starts out empty; the vip and staff blocks
			// below can still set one.
			e.setJoinMessage("");
		}
		// Later blocks override earlier ones, so staff wins over vip and vip over player. A
		// disabled tier clears the message of its own members only.
		if (vtrue == true) {
			if (player.hasPermission("njm.vip")) {
				e.setJoinMessage(cString(vmes).replace("<player>", player.getName()));
			}
		}else if (player.hasPermission("njm.vip")) {
			e.setJoinMessage("");
		}
		// Worked case: a player with both njm.vip and njm.staff, vip on and staff off, first gets
		// the vip message, which this block then clears to empty.
		if (strue == true) {
			if (player.hasPermission("njm.staff")) {
				e.setJoinMessage(cString(smes).replace("<player>", player.getName()));
			}
		}else if (player.hasPermission("njm.staff")) {
			e.setJoinMessage("");
		}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		boolean ptrue = this.getConfig().getBoolean("enable.player-messages");
		boolean vtrue = this.getConfig().getBoolean("enable.vip-messages");
		boolean strue = this.getConfig().getBoolean("enable.staff-messages");
		// The quit handler uses the same tiers as onJoin but reads the leave messages.
		String pmes = this.getConfig().getString("messages.player.leave");
		String vmes = this.getConfig().getString("messages.vip.leave");
		String smes = this.getConfig().getString("messages.staff.leave");
		
		if (ptrue == true) {
			e.setQuitMessage(cString(pmes).replace("<player>", player.getName()));
		}else {
			e.setQuitMessage("");
		}
		// Same precedence as on join: staff over vip over player, and a disabled tier clears the
		// message of its own members.
		if (vtrue == true) {
			if (player.hasPermission("njm.vip")) {
				e.setQuitMessage(cString(vmes).replace("<player>", player.getName()));
			}
		}else if (player.hasPermission("njm.vip")) {
			e.setQuitMessage("");
		}
		if (strue == true) {
			if (player.hasPermission("njm.staff")) {
				e.setQuitMessage(cString(smes).replace("<player>", player.getName()));
			}
		}else if (player.hasPermission("njm.staff")) {
			e.setQuitMessage("");
		}
	}
	
}
