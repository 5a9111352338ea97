// Stand-in for the Bukkit API (stubs/, not part of the plugin): the entity types that can be spawned.
package org.bukkit.entity;

public enum EntityType {
	ARMOR_STAND
}
