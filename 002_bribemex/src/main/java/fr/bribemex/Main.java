/*
 * Replaces join and quit broadcasts on a Bukkit server. Lowest-priority handlers blank every
 * message, then later handlers set a configured message for players who hold the VIP or staff
 * permission. Messages are read from the config on each event, so a reload through the njm command
 * takes effect on the next join or quit.
 */
package fr.bribemex;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	@Override
	public void onEnable() {
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	
		// Copying defaults and then saving writes any keys missing from the data folder's config
		// file, and existing values stay in place.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
	
	}
	
	
	/**
	 * Always returns true, so Bukkit never prints the usage text. Senders without the needed
	 * permission get no reply, and any arguments other than a lone reload do nothing.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("njm")) {
			if (args.length == 0) {
				if (sender.hasPermission("njm.info")) {
					sender.sendMessage(ChatColor.GREEN + "---------- [NoJoinMessage] ----------");
					sender.sendMessage(ChatColor.GREEN + "/njm reload");
					sender.sendMessage(ChatColor.GREEN + "---------------------------------");
				}
			}
			if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
				if (sender.hasPermission("njm.reload")) {
					this.reloadConfig();
					sender.sendMessage(ChatColor.GREEN + "[NoJoinMessage] " + ChatColor.WHITE + "The configuration file has been reloaded successfully.");
				}	
			}
		}
		return true;
	}


	@EventHandler(priority = EventPriority.LOWEST)
	public void onJoin(PlayerJoinEvent e) {
		// An empty string replaces the default join broadcast for players without a custom
		// message; LOWEST runs this before the VIP and admin handlers set theirs.
		e.setJoinMessage("");
	}

	@EventHandler(priority = EventPriority.LOWEST)
	public void onLeave(PlayerQuitEvent e) {
		// Blanks quit messages the same way as join messages, so players without a custom message
		// leave silently.
		e.setQuitMessage("");
		
	}
	@EventHandler
	public void onJoinVIP(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		String joinmsg = this.getConfig().getString("vip-join-message");
		// Every & becomes a section sign before the name is inserted, so "&aHi <player>" for Steve
		// gives "§aHi Steve".
		if (p.hasPermission("njm.vip"))
			e.setJoinMessage(joinmsg.replace("&", "§").replace("<player>", p.getName()));
		
	}

	@EventHandler
	public void onLeaveVIP(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		String leavemsg = this.getConfig().getString("vip-leave-message");
		if (p.hasPermission("njm.vip"))
			e.setQuitMessage(leavemsg.replace("&", "§").replace("<player>", p.getName()));
		
	}

	@EventHandler
	public void onJoinAdmin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		String joinmsg = this.getConfig().getString("admin-join-message");
		// A player with both njm.vip and njm.staff has the message set by two handlers at the same
		// priority, so the staff text is not certain to be the one shown.
		if (p.hasPermission("njm.staff"))
			e.setJoinMessage(joinmsg.replace("&", "§").replace("<player>", p.getName()));
	}

	@EventHandler
	public void onLeaveAdmin(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		String leavemsg = this.getConfig().getString("admin-leave-message");
		if (p.hasPermission("njm.staff"))
			e.setQuitMessage(leavemsg.replace("&", "§").replace("<player>", p.getName()));
	}
}
