// Stand-in for the Bukkit API (stubs/, not part of the plugin): a player's inventory, whose first slot is the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	public PlayerInventory() {
		super(36, "container.inventory");
	}

	public ItemStack getItemInMainHand() {
		return getItem(0) == null ? new ItemStack(Material.AIR) : getItem(0);
	}

	public void setItemInMainHand(ItemStack item) {
		setItem(0, item);
	}
}
