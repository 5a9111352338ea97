// Stand-in for the Bukkit API (stubs/, not part of the plugin): a class whose event handlers a plugin registers.
package org.bukkit.event;

public interface Listener {
}
