// Stand-in for the Bukkit API of a Minecraft server, which no reachable registry serves.
package org.bukkit.event;

/** Handlers run in this order, first to last. */
public enum EventPriority {
	/**
	 * Only two of Bukkit's six priorities are defined here.
	 */
	LOWEST, NORMAL
}
