// Stand-in for the Bukkit API (stubs/, not part of the plugin): a player clicks a slot of a menu.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Player whoClicked;
	private final Inventory clickedInventory;
	private final int slot;
	private final ItemStack cursor;

	public InventoryClickEvent(Player whoClicked, Inventory clickedInventory, int slot, ItemStack cursor) {
		this.whoClicked = whoClicked;
		this.clickedInventory = clickedInventory;
		this.slot = slot;
		this.cursor = cursor == null ? new ItemStack(Material.AIR) : cursor;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	/** Null for a click outside any inventory. */
	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	/** The item in the clicked slot, null where it is empty. */
	public ItemStack getCurrentItem() {
		return clickedInventory == null ? null : clickedInventory.getItem(slot);
	}

	public ItemStack getCursor() {
		return cursor;
	}
}
