// Stand-in for the Bukkit API (stubs/, not part of the plugin): anything with a place in a world.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;

public class Entity {
	private final UUID uniqueId = UUID.randomUUID();
	private final HashMap<String, FixedMetadataValue> metadata = new HashMap<String, FixedMetadataValue>();
	private Location location;

	public Entity(Location location) {
		this.location = location.clone();
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public void remove() {
		location.getWorld().getEntities().remove(this);
	}

	/**
	 * Keeps one value per key, so a second plugin's value replaces the first; Bukkit keeps a
	 * separate value per key for each plugin.
	 */
	public void setMetadata(String key, FixedMetadataValue value) {
		metadata.put(key, value);
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	public void removeMetadata(String key, Plugin owningPlugin) {
		if (hasMetadata(key) && metadata.get(key).getOwningPlugin() == owningPlugin) {
			metadata.remove(key);
		}
	}
}
