// Stand-in for the Bukkit API (stubs/, not part of the plugin): a loaded plugin.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
	Server getServer();

	String getName();

	boolean isEnabled();
}
