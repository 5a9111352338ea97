package tld.sima.SimpleJavPlugin.Item;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The two editor menus. Their titles and button names are the texts that EventsClass.InvenClick
 * compares.
 */
public class CustomInventory {
	private String[] settings = {"Clone Stand", "Set Parent", "Set Radius", "Toggle Size", "Name", "Invisibility", "Toggle Arms", "Toggle Fire", "Rotation", "Position", "Toggle Base", "Toggle Gravity", "Toggle Glow"};
	private String[] equipment = {"Change Head", "Change Chest", "Change Legs", "Change Feet", "Change Left Hand", "Change Right Hand"};
	private String[] parts = {"Head", "Torso", "Left Arm's", "Right Arm's", "Left Leg's", "Right Leg's"};
	private String[] axes = {"x", "y", "z"};
	private String[] others = {"Delete Stand", "Move Stand with Player", "Options", "Animations"};
	
	public void newInventory(Player player, ArmorStand stand) {
		Inventory i = menu("Armorstand GUI");
		// Column 0 holds the equipment buttons and column 1 what the stand wears, the slots that
		// InvenClick refills after a change.
		ItemStack[] worn = {stand.getHelmet(), stand.getChestplate(), stand.getLeggings(), stand.getBoots(), stand.getItemInHand()};
		for (int j = 0; j < equipment.length; j++) {
			i.setItem(j * 9, button(Material.ARMOR_STAND, equipment[j]));
		}
		for (int j = 0; j < worn.length; j++) {
			i.setItem(j * 9 + 1, worn[j]);
		}
		// Rows 2, 3 and 4 hold each part's x-, y- and z-rotation.
		for (int j = 0; j < axes.length; j++) {
			for (int k = 0; k < parts.length; k++) {
				i.setItem(20 + j * 9 + k, button(Material.ARROW, "Change " + parts[k] + " " + axes[j] + "-rotation"));
			}
		}
		for (int j = 0; j < others.length; j++) {
			i.setItem(47 + j, button(Material.PAPER, others[j]));
		}
		player.openInventory(i);
	}
	
	public void extraInventoryMenu(Player player, ArmorStand stand) {
		Inventory i = menu("Armorstand GUI Options");
		i.setItem(45, button(Material.PAPER, "Back"));
		i.setItem(53, button(Material.PAPER, "Special Clone"));
		player.openInventory(i);
	}
	
	/**
	 * A 54-slot menu with the buttons that both menus share in its first two rows, from column 2 on.
	 */
	private Inventory menu(String title) {
		Inventory i = Bukkit.createInventory(null, 54, ChatColor.DARK_BLUE + title);
		for (int j = 0; j < settings.length; j++) {
			i.setItem(j / 7 * 9 + 2 + j % 7, button(Material.LEVER, settings[j]));
		}
		return i;
	}
	
	private ItemStack button(Material material, String label) {
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.WHITE + label);
		item.setItemMeta(meta);
		return item;
	}
}
