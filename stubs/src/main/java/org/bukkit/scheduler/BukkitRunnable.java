// Stand-in for the Bukkit API (stubs/, not part of the plugin): a task that the server runs later.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	public void runTaskLater(Plugin plugin, long delay) {
		plugin.getServer().runTaskLater(this, delay);
	}
}
