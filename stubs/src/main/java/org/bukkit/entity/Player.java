// Stand-in for the Bukkit API of a Minecraft server, which no reachable registry serves.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

/** An online player, who holds only the permissions he joined with and sees on the console what reaches him. */
public class Player implements CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final PrintStream out;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;

	public Player(String name, Set<String> permissions, PrintStream out) {
		this.name = name;
		this.permissions = permissions;
		this.out = out;
	}

	public Player getPlayer() {
		return this;
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Null while no menu is open here, whereas Bukkit always returns a view, of the player's own
	 * inventory when nothing else is open.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		out.println(name + " opened " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				ItemMeta meta = item.getItemMeta();
				out.println("  " + slot + " " + item.getType() + " " + meta.getDisplayName() + " " + meta.getLore());
			}
		}
	}

	public void closeInventory() {
		if (openInventory != null) {
			openInventory = null;
			out.println(name + " closed the menu");
		}
	}

	@Override
	public void sendMessage(String message) {
		out.println(name + " <- " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
}
