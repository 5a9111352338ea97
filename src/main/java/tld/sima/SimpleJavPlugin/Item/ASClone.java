package tld.sima.SimpleJavPlugin.Item;

import java.util.HashMap;

import org.bukkit.entity.ArmorStand;

public class ASClone {
	/**
	 * Keyed by player.toString(): the stand that each player's clone tool copies.
	 */
	private HashMap<String, ArmorStand> asmap = new HashMap<String, ArmorStand>();
	
	public void addToASMap(String player, ArmorStand stand) {
		asmap.put(player, stand);
	}
	
	public ArmorStand getStand(String player) {
		return asmap.get(player);
	}
	
	/**
	 * True when the player has a stand.
	 */
	public Boolean hasEntry(String player) {
		return asmap.containsKey(player);
	}
}
