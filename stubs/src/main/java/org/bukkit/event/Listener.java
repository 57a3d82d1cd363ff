// Stand-in for the Bukkit API of a Minecraft server, which no reachable registry serves.
package org.bukkit.event;

public interface Listener {
}
