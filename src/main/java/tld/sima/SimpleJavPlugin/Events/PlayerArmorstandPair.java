package tld.sima.SimpleJavPlugin.Events;

import java.util.HashMap;

import tld.sima.SimpleJavPlugin.Item.ASClone;

/**
 * The stand each player edits, and the typed value it waits for; both keyed by player.toString().
 */
public class PlayerArmorstandPair extends ASClone {
	private HashMap<String, String> cmdmap = new HashMap<String, String>();
	
	public void addToCMDMap(String player, String cmd) {
		cmdmap.put(player, cmd);
	}
	
	/**
	 * The very String that was stored: Parser compares it with ==.
	 */
	public String getCmd(String player) {
		return cmdmap.get(player);
	}
}
