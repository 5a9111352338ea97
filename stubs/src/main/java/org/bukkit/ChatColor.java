// Stand-in for the Bukkit API (stubs/, not part of the plugin): the colour used, with the codes of
// the real net.md_5.bungee.api.ChatColor.
package org.bukkit;

public enum ChatColor {
	GOLD;

	@Override
	public String toString() {
		return net.md_5.bungee.api.ChatColor.valueOf(name()).toString();
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
	}
}
