/*
 * Lets permitted players edit, clone and protect armor stands through chest-style menus, chat
 * prompts and a clone tool. A right-click on a stand stores that stand per player in PAP and opens
 * the main menu. Clicks in the main or options menu either change the stored stand at once, or
 * store a command code in PAP and register the player in cis, so the next chat line goes to cis
 * with the stored stand and code. The Clone Stand button stores the stand in asc and hands out a
 * stick tool; right-clicking a block with that tool spawns copies of the asc stand there. New
 * stands get zeroed head and body poses and no gravity, and players can damage stands only under
 * the conditions in leftClicked.
 */
package tld.sima.SimpleJavPlugin.Events;

import com.intellectualcrafters.plot.api.PlotAPI;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

import tld.sima.SimpleJavPlugin.Item.ASClone;
import tld.sima.SimpleJavPlugin.Item.CustomInventory;
import tld.sima.SimpleJavPlugin.Main;
import tld.sima.SimpleJavPlugin.PauseEvent;

public class EventsClass implements Listener {
	/**
	 * Shared plugin instance, used as the owner of the "parent" metadata values and for scheduling
	 * the delayed task after a tool clone.
	 */
	private Plugin plugin = Main.getPlugin(Main.class);
	/**
	 * Written by setpsE, but also overwritten on every armor-stand right-click with whether a
	 * plugin named PlotSquared is loaded, so the menu gate only ever reads that fresh value.
	 */
	private boolean psE;
	/**
	 * PlotSquared API read from Main when this listener is created; it is only consulted when
	 * Main.PlotFlag is true.
	 */
	private PlotAPI api = Main.api;
	
	/**
	 * A value set here only lasts until the next armor-stand right-click, which recomputes psE
	 * before reading it.
	 */
	public void setpsE(boolean setter) {
		psE = setter;
	}
	
	@EventHandler
	public void onPlace(EntitySpawnEvent event) {
		Entity entity = event.getEntity();
		if (entity instanceof ArmorStand) {
			ArmorStand stand = (ArmorStand) entity;
			stand.setHeadPose(stand.getHeadPose().setX(0).setY(0).setZ(0));
			stand.setBodyPose(stand.getBodyPose().setX(0).setY(0).setZ(0));
			stand.setGravity(false);
		}
	}
	
	@EventHandler
	public void onRightClick(PlayerInteractAtEntityEvent event){
		Player player = event.getPlayer();
		// Looking the plugin up on each click makes psE follow PlotSquared being enabled or
		// removed while the server runs.
		Plugin pSquared = plugin.getServer().getPluginManager().getPlugin("PlotSquared");
		if (pSquared == null){
			psE = false;
		}
		else {
			psE = true;
		}
		if (event.getRightClicked() instanceof ArmorStand) {
			event.setCancelled(true);
			if (psE && player.hasPermission("SimpleJavPlugin.stand")) {
				// The plot check starts out permissive. With Main.PlotFlag set, the player must be
				// added to the plot they are standing in. A NullPointerException from the lookup,
				// as when getPlot returns no plot for a player standing outside any plot, falls
				// back to allowing the edit.
				boolean flag = true;
				try {
					if (Main.PlotFlag){
						if (api.getPlot(player).isAdded(player.getUniqueId())) {
							flag = true;
						} else {flag = false;}
					}
				} catch (NullPointerException e) {flag = true;}
				if (flag) {
					CustomInventory i = new CustomInventory();
					ArmorStand stand = (ArmorStand)event.getRightClicked();
					// The stand must be stored before the menu opens, because InvenClick and
					// onPlayerChat read it back from PAP under the same player.toString() key.
					// Clicking another stand replaces the earlier entry for that player.
					PAP.addToASMap(player.toString(),stand);
					i.newInventory(player, stand);	
				}
			}
		}
	}
	/**
	 * Players waiting to type a value in chat; filled by the menu buttons that close the inventory
	 * and print a prompt.
	 */
	private ChatInputMap cis = new ChatInputMap();
	/**
	 * Holds, per player, the stand being edited and the pending chat command code such as "Name"
	 * or "HXRot".
	 */
	private PlayerArmorstandPair PAP = new PlayerArmorstandPair();
	/**
	 * Holds, per player, the stand chosen as the source for the clone tool.
	 */
	private ASClone asc = new ASClone();
	@EventHandler
	public void InvenClick(InventoryClickEvent event){
		// The colour code is part of the title, so a plain "Armorstand GUI" title would not match.
		String prefixMain = ChatColor.DARK_BLUE + "Armorstand GUI";
		String prefixOptions = ChatColor.DARK_BLUE + "Armorstand GUI Options";
		Player player = (Player) event.getWhoClicked();
		// Null when the player has never right-clicked a stand. It is read before the handler
		// knows whether the click was in a stand menu at all.
		ArmorStand stand = PAP.getStand(player.toString());
		try {
			event.getClickedInventory();
			event.getCurrentItem();
		} 
		catch (NullPointerException e) {
			return;
		}
		Inventory open = event.getClickedInventory();
		ItemStack item =  event.getCurrentItem();
		// Clicks outside any inventory have no clicked inventory
		if (open == null) {
			return;
		}
		// The main menu checks the item in three steps so that getDisplayName is called only on
		// items that have meta; a missing item, missing meta or missing display name each end the
		// click with a message.
		if (open.getName().equals(prefixMain)) {
			event.setCancelled(true);
			if (item == null){
				player.sendMessage("Clicked something null!");
			}
			else if(item.hasItemMeta() == false){
				player.sendMessage("Clicked something without meta!");
			}
			else if (item.getItemMeta().getDisplayName() == null) {
				player.sendMessage(ChatColor.GOLD + "Nothing else here.");
			}
			else {
				// Every equipment button follows one pattern. The stand's current piece goes back
				// to the player unless it is air, the cursor item becomes the new piece, and the
				// cursor stack's amount is set to zero. Players with SimpleJavPlugin.clone also
				// get the cursor item added to their inventory, so they keep it while the stand
				// wears it too.
				if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Head")){
					ItemStack cursorItem = event.getCursor();
					ItemStack air = new ItemStack(Material.AIR);
					if (!stand.getHelmet().isSimilar(air)) {player.getInventory().addItem(stand.getHelmet());}
					stand.setHelmet(cursorItem);
					player.sendMessage(ChatColor.GOLD + "Helmet set.");
					if (player.hasPermission("SimpleJavPlugin.clone")){
						player.getInventory().addItem(cursorItem);
					}
					// Puts the new piece into the menu slot that shows the head, so the open GUI
					// shows the change without being reopened. The chest, legs, feet and hand
					// buttons use slots 10, 19, 28 and 37, one nine-slot row below each other.
					open.setItem(1, cursorItem);
					event.getCursor().setAmount(0);
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Chest")){
					ItemStack cursorItem = event.getCursor();
					ItemStack air = new ItemStack(Material.AIR);
					if (!stand.getChestplate().isSimilar(air)) {player.getInventory().addItem(stand.getChestplate());}
					stand.setChestplate(cursorItem);
					player.sendMessage(ChatColor.GOLD + "Chest set.");
					if (player.hasPermission("SimpleJavPlugin.clone")){
						player.getInventory().addItem(cursorItem);
					}
					open.setItem(10, cursorItem);
					event.getCursor().setAmount(0);
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Legs")){
					ItemStack cursorItem = event.getCursor();
					ItemStack air = new ItemStack(Material.AIR);
					if (!stand.getLeggings().isSimilar(air)) {player.getInventory().addItem(stand.getLeggings());}
					stand.setLeggings(cursorItem);
					player.sendMessage(ChatColor.GOLD + "Legs set.");
					if (player.hasPermission("SimpleJavPlugin.clone")){
						player.getInventory().addItem(cursorItem);
					}
					open.setItem(19, cursorItem);
					event.getCursor().setAmount(0);
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Feet")){
					ItemStack cursorItem = event.getCursor();
					ItemStack air = new ItemStack(Material.AIR);
					if (!stand.getBoots().isSimilar(air)) {player.getInventory().addItem(stand.getBoots());}
					stand.setBoots(cursorItem);
					player.sendMessage(ChatColor.GOLD + "Boots set.");
					if (player.hasPermission("SimpleJavPlugin.clone")){
						player.getInventory().addItem(cursorItem);
					}
					open.setItem(28, cursorItem);
					event.getCursor().setAmount(0);
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Left Hand")){
					ItemStack cursorItem = event.getCursor();
					ItemStack air = new ItemStack(Material.AIR);
					if (!stand.getItemInHand().isSimilar(air)) {player.getInventory().addItem(stand.getItemInHand());}
					stand.setItemInHand(cursorItem);
					player.sendMessage(ChatColor.GOLD + "Left Hand set.");
					if (player.hasPermission("SimpleJavPlugin.clone")){
						player.getInventory().addItem(cursorItem);
					}
					open.setItem(37, cursorItem);
					event.getCursor().setAmount(0);
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Right Hand")){
					player.sendMessage(ChatColor.GOLD + "Not implemented yet!");
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Clone Stand")) {
					// Without SimpleJavPlugin.clone the player only gets a refusal message, and
					// asc keeps its previous source stand.
					if (player.hasPermission("SimpleJavPlugin.clone")) {
						pe.addToASMap(player.toString(),false);
						// This tool must stay identical in material, name, lore and flags to the
						// one built in the PlayerInteractEvent handler below, because that handler
						// matches the held item with isSimilar. The options menu builds the same
						// tool again.
						ItemStack cloneTool = new ItemStack(Material.STICK);
						ItemMeta ctM = cloneTool.getItemMeta();
						ctM.setDisplayName(ChatColor.WHITE + "Stand Clone Tool");
						ArrayList<String> loreC = new ArrayList<String>();
						loreC.add(ChatColor.GRAY + "" + ChatColor.ITALIC + "Gives user armorstand with exact same settings.");
						ctM.setLore(loreC);
						ctM.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
						cloneTool.setItemMeta(ctM);
						// contains compares the whole stack, so the tool is left out only when an
						// equal stack is already in the inventory.
						if (player.getInventory().contains(cloneTool) == false) {
							player.getInventory().addItem(cloneTool);
						}	
						// Later uses of the clone tool copy from this stand. Choosing Clone Stand
						// on another stand replaces it.
						asc.addToASMap(player.toString(), stand);
					}
					else {
						player.sendMessage(ChatColor.RED + "" + ChatColor.ITALIC + "You're in survival, no duping naughty!");
					}
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Set Parent")){
					// Set Parent toggles the "parent" metadata. Turning it off only removes the
					// metadata and restores visibility and the base plate; the name, gravity and
					// size set when it was turned on stay as they are.
					if (stand.hasMetadata("parent")){
						stand.removeMetadata("parent", plugin);
						stand.setVisible(true);
						stand.setBasePlate(true);
					}
					else {
						// Making a stand a parent first returns all five equipment pieces to the
						// player. It then hides the stand, its name and its base plate, turns off
						// gravity, makes it full size and empties its equipment.
						ItemStack air = new ItemStack(Material.AIR);
						if (!stand.getHelmet().isSimilar(air)) {player.getInventory().addItem(stand.getHelmet());}
						if (!stand.getChestplate().isSimilar(air)) {player.getInventory().addItem(stand.getChestplate());}
						if (!stand.getLeggings().isSimilar(air)) {player.getInventory().addItem(stand.getLeggings());}
						if (!stand.getBoots().isSimilar(air)) {player.getInventory().addItem(stand.getBoots());}
						if (!stand.getItemInHand().isSimilar(air)) {player.getInventory().addItem(stand.getItemInHand());}
						stand.setMetadata("parent", new FixedMetadataValue(plugin, "1"));
						stand.setVisible(false);
						stand.setCustomNameVisible(false);
						// The clone tool parses this name with Double.parseDouble as the group
						// radius, so a fresh parent copies the stands within one block of it along
						// each axis.
						stand.setCustomName("1");
						stand.setBasePlate(false);
						stand.setGravity(false);
						stand.setSmall(false);
						stand.setHelmet(air);
						stand.setChestplate(air);
						stand.setLeggings(air);
						stand.setBoots(air);
						stand.setItemInHand(air);
					}
					// The menu is closed and rebuilt so it reflects the stand's new state. The
					// main menu reopens the main GUI; the same button in the options menu reopens
					// the options GUI instead.
					player.closeInventory();
					CustomInventory i = new CustomInventory();
					i.newInventory(player, stand);
					
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Set Radius")) {
					// Every prompt button uses the same sequence: close the menu, say what to
					// type, store a command code in PAP and register a new Parser in cis.
					// onPlayerChat passes the stored code, such as "Radi" here, unchanged to
					// cis.doSomething together with the player's next chat message.
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input a number here.");
					PAP.addToCMDMap(player.toString(), "Radi");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Toggle Size")){
					// Toggle buttons change the stand at once and leave the menu open, so the
					// player can click again. The open GUI isn't rebuilt after a toggle.
					stand.setSmall(!stand.isSmall());
					player.sendMessage(ChatColor.GOLD + "Size changed.");
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Name")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input a name here. Set to " + ChatColor.WHITE + "N/A" + ChatColor.GOLD + " to clear the name." );
					PAP.addToCMDMap(player.toString(), "Name");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Invisibility")){
					stand.setVisible(!stand.isVisible());
					player.sendMessage(ChatColor.GOLD + "Visibility changed.");
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Toggle Arms")) {
					stand.setArms(!stand.hasArms());
					player.sendMessage(ChatColor.GOLD + "Arm status changed.");
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Toggle Fire")) {
					// Fire counts as off only when the tick count is exactly -1; any other value,
					// including 0, is switched to -1. Switching fire on also makes the stand
					// invulnerable, and switching it off does not undo that. Each click prints the
					// current count to the server console.
					int onFire = stand.getFireTicks();
					System.out.println(onFire);
					if (onFire == -1) {
						stand.setInvulnerable(true);
						stand.setFireTicks(1999999999);
					}
					else {
						stand.setFireTicks(-1);
					}
					player.sendMessage(ChatColor.GOLD + "Fire status changed.");
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "Rot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Position")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number in format: " + ChatColor.GREEN + "'X Y Z'" + ChatColor.GOLD + " here. eg. " + ChatColor.GREEN + "0.1 1 0");
					PAP.addToCMDMap(player.toString(), "Pos");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Toggle Base")) {
					stand.setBasePlate(!stand.hasBasePlate());
					player.sendMessage(ChatColor.GOLD + "Base Toggled.");
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Toggle Gravity")) {
					stand.setGravity(!stand.hasGravity());
					player.sendMessage(ChatColor.GOLD + "Gravity changed.");
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Toggle Glow")){
					stand.setGlowing(!stand.isGlowing());
					player.sendMessage(ChatColor.GOLD + "Glowing changed.");
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Head x-rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "HXRot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Head y-rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "HYRot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Head z-rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "HZRot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Torso x-rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "TXRot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Torso y-rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "TYRot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Torso z-rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "TZRot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Left Arm's x-rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "ALXRot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Left Arm's y-rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "ALYRot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Left Arm's z-rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "ALZRot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Right Arm's x-rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "ARXRot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Right Arm's y-rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "ARYRot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Right Arm's z-rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "ARZRot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Left Leg's x-rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "LLXRot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Left Leg's y-rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "LLYRot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Left Leg's z-rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "LLZRot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Right Leg's x-rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "RLXRot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Right Leg's y-rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "RLYRot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Right Leg's z-rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "RLZRot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Delete Stand")){
					ItemStack air = new ItemStack(Material.AIR);
					if (!stand.getHelmet().isSimilar(air)) {player.getInventory().addItem(stand.getHelmet());}
					if (!stand.getChestplate().isSimilar(air)) {player.getInventory().addItem(stand.getChestplate());}
					if (!stand.getLeggings().isSimilar(air)) {player.getInventory().addItem(stand.getLeggings());}
					if (!stand.getBoots().isSimilar(air)) {player.getInventory().addItem(stand.getBoots());}
					if (!stand.getItemInHand().isSimilar(air)) {player.getInventory().addItem(stand.getItemInHand());}
					stand.remove();
					player.closeInventory();
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Move Stand with Player")){
					// With the code "mvmp", the next chat line is handed to cis. The prompt says
					// any text moves the stand to the player's position at that moment, and
					// "Cancel" aborts.
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Move to location you want the stand to inhabit. Type anything in chat to set the stand location to your position. Type " + ChatColor.WHITE + "Cancel" + ChatColor.GOLD + " to cancel the action.");
					PAP.addToCMDMap(player.toString(), "mvmp");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Options")) {
					player.closeInventory();
					CustomInventory i = new CustomInventory();
					i.extraInventoryMenu(player, stand);
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Animations")) {
					player.sendMessage(ChatColor.GOLD + "Has not been implemented yet");
				}
				else {
					player.sendMessage(ChatColor.GOLD + "Nothing else here.");
				}
			}
		} else if (open.getName().equals(prefixOptions)) {
			event.setCancelled(true);
			// Unlike the main menu, this branch has no separate check for a missing display name
			// before comparing names.
			if (item == null) {
				player.sendMessage("Clicked something null!");
			}
			else if(item.hasItemMeta()== false) {
				player.sendMessage("Clicked something without meta!");
			}
			else {
				if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Clone Stand")) {
					if (player.hasPermission("SimpleJavPlugin.clone")) {
						pe.addToASMap(player.toString(),false);
						ItemStack cloneTool = new ItemStack(Material.STICK);
						ItemMeta ctM = cloneTool.getItemMeta();
						ctM.setDisplayName(ChatColor.WHITE + "Stand Clone Tool");
						ArrayList<String> loreC = new ArrayList<String>();
						loreC.add(ChatColor.GRAY + "" + ChatColor.ITALIC + "Gives user armorstand with exact same settings.");
						ctM.setLore(loreC);
						ctM.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
						cloneTool.setItemMeta(ctM);
						if (player.getInventory().contains(cloneTool) == false) {
							player.getInventory().addItem(cloneTool);
						}	
						asc.addToASMap(player.toString(), stand);
					}
					else {player.sendMessage(ChatColor.RED + "" + ChatColor.ITALIC + "You're in survival, no duping naughty!");}
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Set Parent")){
					// Same toggle as in the main menu, except that it reopens the options menu
					// afterwards.
					if (stand.hasMetadata("parent")){
						stand.removeMetadata("parent", plugin);
						stand.setVisible(true);
						stand.setBasePlate(true);
					}
					else {
						ItemStack air = new ItemStack(Material.AIR);
						if (!stand.getHelmet().isSimilar(air)) {player.getInventory().addItem(stand.getHelmet());}
						if (!stand.getChestplate().isSimilar(air)) {player.getInventory().addItem(stand.getChestplate());}
						if (!stand.getLeggings().isSimilar(air)) {player.getInventory().addItem(stand.getLeggings());}
						if (!stand.getBoots().isSimilar(air)) {player.getInventory().addItem(stand.getBoots());}
						if (!stand.getItemInHand().isSimilar(air)) {player.getInventory().addItem(stand.getItemInHand());}
						stand.setMetadata("parent", new FixedMetadataValue(plugin, "1"));
						stand.setVisible(false);
						stand.setCustomNameVisible(false);
						stand.setCustomName("1");
						stand.setBasePlate(false);
						stand.setGravity(false);
						stand.setSmall(false);
						stand.setHelmet(air);
						stand.setChestplate(air);
						stand.setLeggings(air);
						stand.setBoots(air);
						stand.setItemInHand(air);
					}
					player.closeInventory();
					CustomInventory i = new CustomInventory();
					i.extraInventoryMenu(player, stand);
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Set Radius")) {
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input a number here.");
					PAP.addToCMDMap(player.toString(), "Radi");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Toggle Size")){
					stand.setSmall(!stand.isSmall());
					player.sendMessage(ChatColor.GOLD + "Size changed.");
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Name")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input a name here. Set to " + ChatColor.WHITE + "N/A" + ChatColor.GOLD + " to clear the name." );
					PAP.addToCMDMap(player.toString(), "Name");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Invisibility")){
					stand.setVisible(!stand.isVisible());
					player.sendMessage(ChatColor.GOLD + "Visibility changed.");
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Toggle Arms")) {
					stand.setArms(!stand.hasArms());
					player.sendMessage(ChatColor.GOLD + "Arm status changed.");
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Toggle Fire")) {
					int onFire = stand.getFireTicks();
					System.out.println(onFire);
					if (onFire == -1) {
						stand.setInvulnerable(true);
						stand.setFireTicks(1999999999);
					}
					else {
						stand.setFireTicks(-1);
					}
					player.sendMessage(ChatColor.GOLD + "Fire status changed.");
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Rotation")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number here.");
					PAP.addToCMDMap(player.toString(), "Rot");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Position")){
					player.closeInventory();
					player.sendMessage(ChatColor.GOLD + "Input number in format: " + ChatColor.GREEN + "'X Y Z'" + ChatColor.GOLD + " here. eg. " + ChatColor.GREEN + "0.1 1 0");
					PAP.addToCMDMap(player.toString(), "Pos");
					cis.addToMap(player,new Parser());
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Toggle Base")) {
					stand.setBasePlate(!stand.hasBasePlate());
					player.sendMessage(ChatColor.GOLD + "Base Toggled.");
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Toggle Gravity")) {
					stand.setGravity(!stand.hasGravity());
					player.sendMessage(ChatColor.GOLD + "Gravity changed.");
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Toggle Glow")){
					stand.setGlowing(!stand.isGlowing());
					player.sendMessage(ChatColor.GOLD + "Glowing changed.");
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Back")) {
					CustomInventory i = new CustomInventory();
					i.newInventory(player, stand);
				}
				else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Special Clone")) {
					// Special Clone spawns one copy at once, without using the clone tool or asc.
					// The copy goes two blocks above the original with the same yaw and pitch, so
					// a stand at y 64 gets a copy at y 66. Without the clone permission nothing
					// happens and no message is sent.
					if (player.hasPermission("SimpleJavPlugin.clone")) {
						Location loc= stand.getLocation().clone();
						Location loce = loc.clone();
						loce.add(0,2,0);
						loce.setYaw(loc.getYaw());
						loce.setPitch(loc.getPitch());
						ArmorStand newStand = (ArmorStand) loce.getWorld().spawnEntity(loce, EntityType.ARMOR_STAND);
						newStand.setHelmet(stand.getHelmet());
						newStand.setChestplate(stand.getChestplate());
						newStand.setLeggings(stand.getLeggings());
						newStand.setBoots(stand.getBoots());
						newStand.setItemInHand(stand.getItemInHand());
						// getName returns the custom name if there is one, or the entity's default
						// name otherwise, and that value becomes the copy's custom name.
						newStand.setCustomName(stand.getName());
						newStand.setCustomNameVisible(stand.isCustomNameVisible());
						newStand.setGlowing(stand.isGlowing());
						newStand.setGravity(stand.hasGravity());
						newStand.setFireTicks(stand.getFireTicks());
						newStand.setSmall(stand.isSmall());
						newStand.setBasePlate(stand.hasBasePlate());
						newStand.setArms(stand.hasArms());
						newStand.setVisible(stand.isVisible());
						newStand.setHeadPose(stand.getHeadPose());
						newStand.setBodyPose(stand.getBodyPose());
						newStand.setLeftArmPose(stand.getLeftArmPose());
						newStand.setRightArmPose(stand.getRightArmPose());
						newStand.setLeftLegPose(stand.getLeftLegPose());
						newStand.setRightLegPose(stand.getRightLegPose());
						player.sendMessage(ChatColor.GOLD + "New Armorstand in place");
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event){

		if (cis.PlayerInChat(event.getPlayer().getName()) == true) {
			cis.doSomething(event.getPlayer().getName(), event.getMessage(), event, plugin, PAP.getStand(event.getPlayer().toString()),PAP.getCmd(event.getPlayer().toString()));
		}	
	}
	@EventHandler
	public void leftClicked(EntityDamageByEntityEvent event){
		if (event.getEntity() instanceof ArmorStand && event.getDamager() instanceof Player){
			Player player = (Player) event.getDamager();
			// isSimilar ignores stack size, so a stack of any size of plain poisonous potatoes
			// passes, while a renamed or otherwise changed one does not.
			ItemStack poisonpot = new ItemStack(Material.POISONOUS_POTATO);
			// The empty branch lets the damage through; every other case reaches the else and is
			// cancelled.
			if (player.getInventory().getItemInMainHand().isSimilar(poisonpot) && player.hasPermission("SimpleJavPlugin.canbreak")){
			} else {event.setCancelled(true);}
		}
	}
	PauseEvent pe = new PauseEvent();
	@EventHandler
    public void onRightClick(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		if (pe.hasEntry(player.toString()) && !pe.isPaused(player.toString())) {
			// Rebuilds the same tool stack as the menu buttons, so isSimilar below compares name,
			// lore and flags with the held item.
			ItemStack cloneTool = new ItemStack(Material.STICK);
	        ItemMeta ctM = cloneTool.getItemMeta();
	        ctM.setDisplayName(ChatColor.WHITE + "Stand Clone Tool");
	        ArrayList<String> loreC = new ArrayList<String>();
	        loreC.add(ChatColor.GRAY + "" + ChatColor.ITALIC + "Gives user armorstand with exact same settings.");
	        ctM.setLore(loreC);
	        ctM.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	        cloneTool.setItemMeta(ctM);
	        
	        // Only RIGHT_CLICK_BLOCK is accepted, so getClickedBlock below returns a block. The
	        // checks on the held item, its meta and its lore come before isSimilar, and any item
	        // without lore ends the handler here.
	        if(event.getAction() == Action.RIGHT_CLICK_BLOCK && player.getInventory().getItemInMainHand() != null && player.getInventory().getItemInMainHand().getItemMeta() != null && player.getInventory().getItemInMainHand().getItemMeta().getLore() != null) {
	        	// Same plot rule as for opening the menu. With Main.PlotFlag set, the player's
	        	// current plot decides rather than the plot of the clicked block, and a failed
	        	// lookup allows the clone.
	        	boolean flag = true;
			  	try {
			  		if (Main.PlotFlag){
			  			if (api.getPlot(player).isAdded(player.getUniqueId())) {flag = true;} else {flag = false;}
			  		}
			  	} catch(NullPointerException e) {flag = true;}
				if(flag && player.getInventory().getItemInMainHand().isSimilar(cloneTool) && asc.hasEntry(player.toString())) {
					pe.addToASMap(player.toString(), true);
					ArmorStand oldStand = asc.getStand(player.toString());
					// Copies are placed on the centre of the block's top face. A click on the
					// block at (10, 64, 20) gives (10.5, 65, 20.5).
					Location loc = event.getClickedBlock().getLocation();
					loc.add(0.5,1,0.5);
					// A parent stand is copied together with every armor stand near it, keeping
					// their offsets; any other stand is copied alone at the clicked spot.
					if (oldStand.hasMetadata("parent")) {
						// A parent stand's name holds the radius of the group to copy
						Location locO = oldStand.getLocation();
						List <Entity> entities = new ArrayList<Entity>();
						try {
							// getNearbyEntities takes half-sizes, so a name of "1" selects a box
							// reaching one block from the parent along each axis. The parent
							// itself lies inside that box and is copied as well. If the name
							// doesn't parse, the player is told and the list stays empty, so
							// nothing is spawned.
							entities = (List<Entity>)locO.getWorld().getNearbyEntities(locO, Double.parseDouble(oldStand.getName()),Double.parseDouble(oldStand.getName()),Double.parseDouble(oldStand.getName()));
						} catch (NumberFormatException e) {
							player.sendMessage("Radius not a number");
						}
						for (int j = 0; j < entities.size();j++){
							if (entities.get(j) instanceof ArmorStand){
								ArmorStand oStand = (ArmorStand) entities.get(j);
								// Each copy keeps its offset from the parent. With the base at
								// (10.5, 65, 20.5), a stand one block east of the parent, offset
								// (1, 0, 0), is copied to (11.5, 65, 20.5), and the parent itself,
								// at offset zero, lands on the base. Yaw and pitch come from each
								// source stand.
								Vector v = entities.get(j).getLocation().toVector().subtract(locO.toVector());
								Location locE = loc.clone();
								locE.setYaw(entities.get(j).getLocation().getYaw());
								locE.setPitch(entities.get(j).getLocation().getPitch());
								locE.add(v);
								ArmorStand newStand = (ArmorStand)locE.getWorld().spawnEntity(locE, EntityType.ARMOR_STAND);
								newStand.setHelmet(oStand.getHelmet());
								newStand.setChestplate(oStand.getChestplate());
								newStand.setLeggings(oStand.getLeggings());
								newStand.setBoots(oStand.getBoots());
								newStand.setItemInHand(oStand.getItemInHand());
								newStand.setCustomName(oStand.getName());
								newStand.setCustomNameVisible(oStand.isCustomNameVisible());
								newStand.setGlowing(oStand.isGlowing());
								newStand.setGravity(oStand.hasGravity());
								newStand.setFireTicks(oStand.getFireTicks());
								newStand.setSmall(oStand.isSmall());
								newStand.setBasePlate(oStand.hasBasePlate());
								newStand.setArms(oStand.hasArms());
								newStand.setVisible(oStand.isVisible());
								newStand.setHeadPose(oStand.getHeadPose());
								newStand.setBodyPose(oStand.getBodyPose());
								newStand.setLeftArmPose(oStand.getLeftArmPose());
								newStand.setRightArmPose(oStand.getRightArmPose());
								newStand.setLeftLegPose(oStand.getLeftLegPose());
								newStand.setRightLegPose(oStand.getRightLegPose());
								// Copied parents keep the "parent" mark, and their name, copied
								// above, again gives the radius, so the new group can itself be
								// cloned as a group.
								if (oStand.hasMetadata("parent")) {
									newStand.setMetadata("parent", new FixedMetadataValue(plugin, "1"));
								}
							}
						}
						
					} 
					else {
						// A single copy takes its source's facing. Only the properties listed
						// below are copied; anything else stays as it was at spawn, apart from
						// what onPlace sets.
						loc.setYaw(oldStand.getLocation().getYaw());
						loc.setPitch(oldStand.getLocation().getPitch());
						ArmorStand newStand = (ArmorStand) loc.getWorld().spawnEntity(loc, EntityType.ARMOR_STAND);
						newStand.setHelmet(oldStand.getHelmet());
						newStand.setChestplate(oldStand.getChestplate());
						newStand.setLeggings(oldStand.getLeggings());
						newStand.setBoots(oldStand.getBoots());
						newStand.setItemInHand(oldStand.getItemInHand());
						newStand.setCustomName(oldStand.getName());
						newStand.setCustomNameVisible(oldStand.isCustomNameVisible());
						newStand.setGlowing(oldStand.isGlowing());
						newStand.setGravity(oldStand.hasGravity());
						newStand.setFireTicks(oldStand.getFireTicks());
						newStand.setSmall(oldStand.isSmall());
						newStand.setBasePlate(oldStand.hasBasePlate());
						newStand.setArms(oldStand.hasArms());
						newStand.setVisible(oldStand.isVisible());
						newStand.setHeadPose(oldStand.getHeadPose());
						newStand.setBodyPose(oldStand.getBodyPose());
						newStand.setLeftArmPose(oldStand.getLeftArmPose());
						newStand.setRightArmPose(oldStand.getRightArmPose());
						newStand.setLeftLegPose(oldStand.getLeftLegPose());
						newStand.setRightLegPose(oldStand.getRightLegPose());
					}
					// Unpause the clone tool for this player a few ticks later
					new BukkitRunnable() {
				         @Override
				         public void run() {
				        	 pe.addToASMap(player.toString(),false);
				         }
				    }.runTaskLater(plugin, 5);
				}
			}
        }
	}
}
