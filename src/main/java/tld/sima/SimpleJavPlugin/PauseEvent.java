package tld.sima.SimpleJavPlugin;

import java.util.HashMap;

public class PauseEvent {
	/**
	 * Keyed by player name; isTrue returns null for a name with no entry.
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
	
	public Boolean isTrue(String player) {
		return ascmap.get(player);
	}
	
	/**
	 * True when the player has any entry.
	 */
	public Boolean isEmpty(String player) {
		return ascmap.containsKey(player);
	}
}
