// Stand-in for the Bukkit API (stubs/, not part of the plugin): what a player did with a block.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
