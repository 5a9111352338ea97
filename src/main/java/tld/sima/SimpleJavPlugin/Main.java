/*
 * Plugin entry point. On enable it writes a default config value, checks whether PlotSquared is
 * loaded and enabled, and registers the EventsClass listeners. The static PlotFlag and api fields
 * share the result with other code, and api is set only when PlotFlag is true.
 */
package tld.sima.SimpleJavPlugin;

import com.intellectualcrafters.plot.api.PlotAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import tld.sima.SimpleJavPlugin.Events.EventsClass;

public class Main extends JavaPlugin {
	private FileConfiguration config = this.getConfig();
	public static PlotAPI api;
	public static boolean PlotFlag;
	
	public void onEnable() {
		loadConfig();
		// PlotFlag is false when PlotSquared is absent or disabled; only when it runs is the
		// PlotAPI created.
		if(getServer().getPluginManager().getPlugin("PlotSquared") == null || !getServer().getPluginManager().getPlugin("PlotSquared").isEnabled()) {
			getServer().getConsoleSender().sendMessage(ChatColor.RED + "PlotSquared doesn't appear to be running.");
			PlotFlag = false;
		}
		else {
			getServer().getConsoleSender().sendMessage(ChatColor.RED + "PlotSquared appears to be running.");
			PlotFlag = true;
			api = new PlotAPI();
		}
		
		getServer().getPluginManager().registerEvents(new EventsClass(), this);
		getServer().getConsoleSender().sendMessage(ChatColor.BLUE + "SimpleJavPlugin has been enabled\r\n");
	}
	
	public void onDisable() {
		getServer().getConsoleSender().sendMessage(ChatColor.RED + "SimpleJavPlugin has been disabled\r\n");
	}
	
	public void loadConfig() {
		// With copyDefaults on, saveConfig writes this key only when it is missing, so a server's
		// own value is kept.
		config.addDefault("Head.Helmet", "Change Head");
		config.options().copyDefaults(true);
		saveConfig();
	}
}
