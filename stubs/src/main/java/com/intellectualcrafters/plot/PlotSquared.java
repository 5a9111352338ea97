// Stand-in for PlotSquared's old API (stubs/, not part of the plugin): the plugin named "PlotSquared", which holds the
// plots that the host sets up.
package com.intellectualcrafters.plot;

import java.util.ArrayList;
import java.util.List;

import com.intellectualcrafters.plot.object.Plot;

import org.bukkit.plugin.java.JavaPlugin;

public class PlotSquared extends JavaPlugin {
	public final List<Plot> plots = new ArrayList<Plot>();
}
