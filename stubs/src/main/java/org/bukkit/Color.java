// Stand-in for the Bukkit API of a Minecraft server, which no reachable registry serves.
package org.bukkit;

public final class Color {
	private final int red, green, blue;

	private Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/**
	 * No range check here, unlike Bukkit, which throws for a component outside 0 to 255.
	 */
	public static Color fromBGR(int blue, int green, int red) {
		return new Color(red, green, blue);
	}
}
