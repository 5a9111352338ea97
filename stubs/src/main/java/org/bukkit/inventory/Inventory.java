// Stand-in for the Bukkit API (stubs/, not part of the plugin): a titled grid of item slots. It
// keeps copies of what is put in; an empty slot holds null.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = isEmpty(item) ? null : item.clone();
	}

	/** Each stack joins a similar one, or else takes the first free slot. */
	public void addItem(ItemStack... stacks) {
		next:
		for (ItemStack stack : stacks) {
			if (isEmpty(stack)) {
				continue;
			}
			for (ItemStack held : items) {
				if (held != null && held.isSimilar(stack)) {
					held.setAmount(held.getAmount() + stack.getAmount());
					continue next;
				}
			}
			for (int i = 0; i < items.length; i++) {
				if (items[i] == null) {
					items[i] = stack.clone();
					continue next;
				}
			}
		}
	}

	public boolean contains(ItemStack item) {
		for (ItemStack held : items) {
			if (held != null && held.equals(item)) {
				return true;
			}
		}
		return false;
	}

	private static boolean isEmpty(ItemStack item) {
		return item == null || item.getType() == Material.AIR || item.getAmount() < 1;
	}
}
