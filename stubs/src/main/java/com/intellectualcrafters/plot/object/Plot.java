// Stand-in for PlotSquared's old API (stubs/, not part of the plugin): an area of a world and the players added to it,
// its owner first.
package com.intellectualcrafters.plot.object;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Plot {
	private final World world;
	private final double minX, minZ, maxX, maxZ;
	private final Set<UUID> added;

	public Plot(World world, double minX, double minZ, double maxX, double maxZ, UUID... added) {
		this.world = world;
		this.minX = minX;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxZ = maxZ;
		this.added = new HashSet<UUID>(Arrays.asList(added));
	}

	public boolean isAdded(UUID uuid) {
		return added.contains(uuid);
	}

	public boolean contains(Location location) {
		return location.getWorld() == world && location.getX() >= minX && location.getX() <= maxX && location.getZ() >= minZ && location.getZ() <= maxZ;
	}
}
