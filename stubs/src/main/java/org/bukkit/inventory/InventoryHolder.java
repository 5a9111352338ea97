// Stand-in for the Bukkit API (stubs/, not part of the plugin): what owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
