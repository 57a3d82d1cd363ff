// Stand-in for the Bukkit API of a Minecraft server, which no reachable registry serves.
package org.bukkit;

public final class Bukkit {
	/**
	 * Each new Server overwrites this; Bukkit's setServer throws once set.
	 */
	static Server server;

	public static Server getServer() {
		return server;
	}
}
