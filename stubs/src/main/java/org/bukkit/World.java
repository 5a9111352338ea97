// Stand-in for the Bukkit API (stubs/, not part of the plugin): a world that holds its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntitySpawnEvent;

public class World {
	private final List<Entity> entities = new ArrayList<Entity>();

	public List<Entity> getEntities() {
		return entities;
	}

	/** Armor stands are the only type: the stand joins the world unless a plugin cancels its spawn. */
	public Entity spawnEntity(Location location, EntityType type) {
		ArmorStand stand = new ArmorStand(location);
		EntitySpawnEvent event = new EntitySpawnEvent(stand);
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			entities.add(stand);
		}
		return stand;
	}

	public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
		List<Entity> nearby = new ArrayList<Entity>();
		for (Entity entity : entities) {
			Location at = entity.getLocation();
			if (Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z) {
				nearby.add(entity);
			}
		}
		return nearby;
	}
}
