// Stand-in for the Bukkit API (stubs/, not part of the plugin): the item types used, by their 1.12 names.
package org.bukkit;

public enum Material {
	AIR, ARMOR_STAND, ARROW, LEVER, PAPER, POISONOUS_POTATO, STICK
}
