// Stand-in for the Bukkit API (stubs/, not part of the plugin): the base of a plugin's main class. Its name and server
// are known from construction on, so getConfig already works in a field initialiser.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private final Server server = Bukkit.getServer();
	private final String name = server.getPluginManager().getLoadingName();
	private FileConfiguration config;
	private boolean enabled;

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		for (Plugin plugin : Bukkit.getServer().getPluginManager().getPlugins()) {
			if (clazz.isInstance(plugin)) {
				return clazz.cast(plugin);
			}
		}
		return null;
	}

	@Override
	public Server getServer() {
		return server;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** Read from plugins/<name>/config.yml under the server's folder, where that file exists. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(new File(server.getWorldContainer(), "plugins/" + name + "/config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save();
	}
}
