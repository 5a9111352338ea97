// Stand-in for the Bukkit API (stubs/, not part of the plugin): what an item's tooltip hides.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ATTRIBUTES
}
