package tld.sima.SimpleJavPlugin;

import java.util.HashMap;

public class PauseEvent {
	/**
	 * Keyed by player.toString(); isPaused returns null for a player with no entry.
	 */
	private HashMap<String, Boolean> ascmap = new HashMap<String, Boolean>();
	
	public PauseEvent() {
		
	}
	
	public HashMap<String, Boolean> getASMap(){
		return ascmap;
	}
	
	public void addToASMap(String player, Boolean bool) {
		ascmap.put(player, bool);
	}
	
	public Boolean isPaused(String player) {
		return ascmap.get(player);
	}
	
	/**
	 * True when the player has any entry.
	 */
	public Boolean hasEntry(String player) {
		return ascmap.containsKey(player);
	}
}
