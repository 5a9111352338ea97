// Stand-in for the Bukkit API (stubs/, not part of the plugin): a task that the server runs later.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	/** Runs on the server's next tick. */
	public void runTask(Plugin plugin) {
		runTaskLater(plugin, 0);
	}

	public void runTaskLater(Plugin plugin, long delay) {
		plugin.getServer().runTaskLater(this, delay);
	}
}
