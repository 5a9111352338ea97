// The start (stubs/, not part of the plugin): hosts the plugin jar named on the command line on the
// stand-in server in the current folder, lets an op right-click an armor stand and prints the menu.
package example;

import java.io.File;

import com.intellectualcrafters.plot.PlotSquared;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

public class Start {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		PluginManager plugins = server.getPluginManager();
		plugins.enablePlugin(plugins.loadPlugin("PlotSquared", PlotSquared.class));
		plugins.enablePlugin(plugins.loadPlugin(new File(args[0])));

		World world = new World();
		Player player = server.join("Steve", new Location(world, 2, 64, 0));
		player.setOp(true);
		player.interact(world.spawnEntity(new Location(world, 0, 64, 0), EntityType.ARMOR_STAND));

		Inventory menu = player.getOpenInventory();
		System.out.println("Menu \"" + ChatColor.stripColor(menu.getName()) + "\":");
		for (int slot = 0; slot < menu.getSize(); slot++) {
			ItemStack item = menu.getItem(slot);
			if (item != null && item.hasItemMeta()) {
				System.out.println("  slot " + slot + ": " + ChatColor.stripColor(item.getItemMeta().getDisplayName()));
			}
		}
		plugins.disablePlugins();
	}
}
