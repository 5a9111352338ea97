// Stand-in for PlotSquared's old API (stubs/, not part of the plugin): finds the plot that a player stands on.
package com.intellectualcrafters.plot.api;

import com.intellectualcrafters.plot.PlotSquared;
import com.intellectualcrafters.plot.object.Plot;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlotAPI {
	/** Null where the player stands on no plot. */
	public Plot getPlot(Player player) {
		for (Plot plot : ((PlotSquared) Bukkit.getServer().getPluginManager().getPlugin("PlotSquared")).plots) {
			if (plot.contains(player.getLocation())) {
				return plot;
			}
		}
		return null;
	}
}
