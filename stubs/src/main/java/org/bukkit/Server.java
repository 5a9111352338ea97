// Stand-in for the Bukkit API (stubs/, not part of the plugin): a server that works in the folder
// it is given, hosts plugins and players, and runs scheduled tasks when the host advances it.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();
	private long currentTick;
	private final Thread mainThread = Thread.currentThread();
	/** What the console printed, in order, for the host to read. */
	public final List<String> console = new ArrayList<String>();

	public Server(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	public File getWorldContainer() {
		return folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return message -> {
			console.add(message);
			System.out.println(ChatColor.stripColor(message));
		};
	}

	/** True on the thread that made the server, which runs its events and tasks. */
	public boolean isPrimaryThread() {
		return Thread.currentThread() == mainThread;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	/** Host: a player comes online at a location. */
	public Player join(String name, Location location) {
		Player player = new Player(name, location);
		players.put(name, player);
		return player;
	}

	public void runTaskLater(Runnable task, long delay) {
		tasks.put(task, currentTick + delay);
	}

	/** Host: advances the server, running each task whose tick has come. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Runnable task : new ArrayList<Runnable>(tasks.keySet())) {
				if (tasks.get(task) <= currentTick) {
					tasks.remove(task);
					task.run();
				}
			}
		}
	}
}
