// Stand-in for the Bukkit API of a Minecraft server, which no reachable registry serves.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	FileConfiguration getConfig();
}
