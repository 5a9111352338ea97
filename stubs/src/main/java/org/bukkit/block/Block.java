// Stand-in for the Bukkit API (stubs/, not part of the plugin): a block that a player clicks.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
	private final Location location;

	public Block(Location location) {
		this.location = location.clone();
	}

	public Location getLocation() {
		return location.clone();
	}
}
