/*
 * Hides the join and quit broadcasts for every player by blanking them early, then lets players
 * with the njm.vip permission announce themselves with configured messages that support & colour
 * codes and a <player> placeholder.
 */
package fr.bribemex;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	@Override
	public void onEnable() 
	{
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// Copying defaults and then saving writes the bundled default keys into the plugin's
		// config file, filling in any that are absent.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
	}

	/**
	 * Blanks every join message; LOWEST runs this before onJoinVIP sets the VIP message.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onJoin(PlayerJoinEvent e)
	{
		e.setJoinMessage("");
	}
	
	/**
	 * Quit counterpart of onJoin, blanking the message before onLeaveVIP runs at normal priority.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onLeave(PlayerQuitEvent e)
	{
		e.setQuitMessage("");
	}

	@EventHandler
	public void onJoinVIP(PlayerJoinEvent e)
	{
		final Player p = e.getPlayer();
		String joinmsg = this.getConfig().getString("vip-join-message");
		if (p.hasPermission("njm.vip"))
		{
			// Every & becomes the § colour prefix, so "&6<player> joined" is shown as "§6Steve
			// joined".
			e.setJoinMessage(joinmsg.replace("&", "§").replace("<player>", p.getName()));
		}

	}
	@EventHandler
	public void onLeaveVIP(PlayerQuitEvent e)
	{
		final Player p = e.getPlayer();
		String leavemsg = this.getConfig().getString("vip-leave-message");
		if (p.hasPermission("njm.vip"))
		{
			e.setQuitMessage(leavemsg.replace("&", "§").replace("<player>", p.getName()));
		}

	}
	
}
