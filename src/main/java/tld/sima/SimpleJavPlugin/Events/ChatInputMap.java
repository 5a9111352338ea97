/*
 * Keeps one chat handler per player name and gives that player's next chat line to it. addToMap
 * registers a handler, PlayerInChat lets a caller check first, doSomething forwards the line along
 * with this map, and removePlayer drops the entry and runs its cleanup.
 */
package tld.sima.SimpleJavPlugin.Events;

import java.util.HashMap;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;

public class ChatInputMap {
	/**
	 * Keyed by player name: the handler that takes that player's next chat line.
	 */
	private HashMap<String, ChatInputStuff> map = new HashMap<String, ChatInputStuff>();
	
	public void addToMap(Player player, ChatInputStuff stuff) {
		map.put(player.getName(), stuff);
	}
	
	public boolean PlayerInChat(String name) {
		return map.containsKey(name);
	}
	
	public void doSomething(String username, String message, AsyncPlayerChatEvent event, Plugin pl, ArmorStand stand, String cmd) {
		// Throws NullPointerException when the name has no handler, so callers check PlayerInChat
		// first.
		map.get(username).doSomething(this, username, message, event, pl, stand, cmd);
	}
	
	public void removePlayer(String name) {
		ChatInputStuff stuff = map.remove(name);
		if (stuff != null) {
			stuff.cleanup();
		}
	}
}
