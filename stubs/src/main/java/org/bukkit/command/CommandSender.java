// Stand-in for the Bukkit API (stubs/, not part of the plugin): whoever messages are sent to.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
