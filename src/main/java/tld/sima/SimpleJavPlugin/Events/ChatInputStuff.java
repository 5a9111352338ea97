/*
 * Base type for handlers of a player's pending chat input. Each doSomething overload is an empty
 * default, so a subclass overrides only the signature its caller uses, and cleanup is a no-op
 * hook.
 */
package tld.sima.SimpleJavPlugin.Events;

import org.bukkit.Bukkit;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;

public abstract class ChatInputStuff {

	private String message;
	private String user;
	
	public String getMessage() {
		return message;
	}
	
	public String getUser() {
		return user;
	}
	
	public void doSomething(ChatInputMap map, String username, String message, AsyncPlayerChatEvent event, Plugin pl, ArmorStand stand, String cmd) { }
	
	/**
	 * Looks up the online player by the stored user name; the result is null when no such player
	 * is online.
	 */
	public Player getPlayer() {
		return Bukkit.getPlayer(user);
	}
	
	public void doSomething(ChatInputMap map, Player p, String message, AsyncPlayerChatEvent event) { }
	
	public void doSomething(ChatInputMap map, Player p, String message, AsyncPlayerChatEvent event, Plugin pl, ArmorStand stand, String cmd) { }
	
	public void cleanup() { }
}
