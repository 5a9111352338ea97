/*
 * Each test gets a new server in a temporary folder, with PlotSquared and then the compiled plugin
 * enabled, one stand at the origin and an op player two blocks away. The helpers find menu buttons
 * by their white display names and click them. type() runs the right-click, button, chat and
 * one-tick sequence that each typed value needs. Each test then reads the result from the stand,
 * the player's inventory and messages, the console or the world's entity list, where stands are
 * found by spawn order.
 */
package tld.sima.SimpleJavPlugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;

import com.intellectualcrafters.plot.PlotSquared;
import com.intellectualcrafters.plot.object.Plot;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.EulerAngle;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test for each thing a player does with the plugin, driven as a player drives it on the
 * stand-in server that loads it from plugin.yml; then the error paths that these rest on.
 */
class SimpleJavPluginTest {
	/**
	 * JUnit makes a new empty folder for each test, so every server starts without the plugin's
	 * config.yml.
	 */
	@TempDir
	File folder;
	Server server;
	PlotSquared plots;
	/**
	 * JUnit builds a new test instance per method, so each test gets an empty world and its own
	 * entity list.
	 */
	World world = new World();
	ArmorStand stand;
	Player player;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder);
		// PlotSquared is enabled before the plugin so that the plugin sees it while enabling;
		// startWithoutPlotSquaredKeepsTheConfigValue leaves this out to reach the other branch.
		plots = (PlotSquared) server.getPluginManager().loadPlugin("PlotSquared", PlotSquared.class);
		server.getPluginManager().enablePlugin(plots);
		// Loads the plugin from the compiled classes, so the main sources must be built before the
		// tests run.
		server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(new File("target/classes")));
		// Spawned before anything else, this stand is index 0 of the world's entities, which
		// stand(int) and the entity counts rely on.
		stand = spawn(0);
		// The player stands at x = 2, a spot that the "here" move and the plot tests rely on.
		player = server.join("Steve", new Location(world, 2, 64, 0));
		player.setOp(true);
	}

	/**
	 * The world fires a spawn event for each stand, so whatever the plugin does on spawn applies
	 * here too (see placedStandIsPosedAtZeroWithoutGravity).
	 */
	ArmorStand spawn(double x) {
		return (ArmorStand) world.spawnEntity(new Location(world, x, 64, 0), EntityType.ARMOR_STAND);
	}

	/**
	 * Indexes follow spawn order, clones included: 0 is the first stand and later spawns and
	 * clones are appended.
	 */
	ArmorStand stand(int index) {
		return (ArmorStand) world.getEntities().get(index);
	}

	/** Clicks the button with that label in the open menu, holding the cursor item. */
	InventoryClickEvent click(String label, ItemStack cursor) {
		Inventory menu = player.getOpenInventory();
		for (int slot = 0; slot < menu.getSize(); slot++) {
			ItemStack item = menu.getItem(slot);
			// CustomInventory names every button in white, so this prefix is needed; worn items in
			// column 1 keep their own names and never match.
			if (item != null && item.hasItemMeta() && item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + label)) {
				return player.click(slot, cursor);
			}
		}
		// Also fails when the label belongs to the other menu, which catches a click that left the
		// wrong menu open.
		throw new AssertionError("No button " + label);
	}

	InventoryClickEvent click(String label) {
		return click(label, null);
	}

	/** Opens the stand's menu, clicks the button and types the value in chat. */
	void type(String label, String value) {
		// Right-clicks first, so each call edits the test's stand whatever menu was open before.
		player.interact(stand);
		click(label);
		// A button that asks for a typed value closes the menu while it waits for chat.
		assertNull(player.getOpenInventory());
		player.chat(value);
		// Chat comes off the main thread, so the value is applied by a task on the server's next tick
		assertNull(player.getOpenInventory());
		// One tick is enough: the task runs on the next tick, and then the main editor menu is
		// back.
		server.tick(1);
		assertEquals(ChatColor.DARK_BLUE + "Armorstand GUI", player.getOpenInventory().getName());
	}

	String lastMessage() {
		// Throws IndexOutOfBoundsException when the player has had no message yet.
		return player.messages.get(player.messages.size() - 1);
	}

	void assertAt(double x, double y, double z, ArmorStand stand) {
		// Compared as lists so that a failure shows all three coordinates at once.
		assertEquals(Arrays.asList(x, y, z), Arrays.asList(stand.getLocation().getX(), stand.getLocation().getY(), stand.getLocation().getZ()));
	}

	@Test
	void startAndStop() {
		assertTrue(server.console.contains(ChatColor.RED + "PlotSquared appears to be running."));
		assertTrue(Main.PlotFlag);
		assertNotNull(Main.api);
		// The enable message is logged with a trailing \r\n, so contains() needs it exactly.
		assertTrue(server.console.contains(ChatColor.BLUE + "SimpleJavPlugin has been enabled\r\n"));
		// On enable the plugin writes its default, Head.Helmet = "Change Head", into a fresh
		// config.yml.
		assertEquals("Change Head", new FileConfiguration(new File(folder, "plugins/SimpleJavPlugin/config.yml")).get("Head.Helmet"));
		server.getPluginManager().disablePlugins();
		assertTrue(server.console.contains(ChatColor.RED + "SimpleJavPlugin has been disabled\r\n"));
	}

	@Test
	void startWithoutPlotSquaredKeepsTheConfigValue() throws Exception {
		File config = new File(folder, "plugins/SimpleJavPlugin/config.yml");
		// start() already enabled the plugin in this folder, so config.yml and its folders exist;
		// this replaces the file before a second server loads it.
		Files.write(config.toPath(), "Head:\n  Helmet: Keep\n".getBytes());
		server = new Server(folder);
		server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(new File("target/classes")));
		assertTrue(server.console.contains(ChatColor.RED + "PlotSquared doesn't appear to be running."));
		// The flag is static and start() set it true, so this shows that enabling again without
		// PlotSquared sets it back to false.
		assertFalse(Main.PlotFlag);
		// The value written above survives enabling; the default does not overwrite it.
		assertEquals("Keep", new FileConfiguration(config).get("Head.Helmet"));
	}

	@Test
	void placedStandIsPosedAtZeroWithoutGravity() {
		assertEquals(Arrays.asList(0.0, 0.0, 0.0), Arrays.asList(stand.getHeadPose().getX(), stand.getHeadPose().getY(), stand.getHeadPose().getZ()));
		assertEquals(Arrays.asList(0.0, 0.0, 0.0), Arrays.asList(stand.getBodyPose().getX(), stand.getBodyPose().getY(), stand.getBodyPose().getZ()));
		assertFalse(stand.hasGravity());
	}

	@Test
	void rightClickOpensTheEditor() {
		assertTrue(player.interact(stand).isCancelled());
		assertEquals(ChatColor.DARK_BLUE + "Armorstand GUI", player.getOpenInventory().getName());
	}

	@Test
	void equipmentGoesOnTheStandAndTheOldComesBack() {
		player.setOp(false);
		player.addPermission("SimpleJavPlugin.stand");
		stand.setHelmet(new ItemStack(Material.STICK));
		player.interact(stand);
		String[] labels = {"Change Head", "Change Chest", "Change Legs", "Change Feet", "Change Left Hand"};
		for (int i = 0; i < labels.length; i++) {
			ItemStack cursor = new ItemStack(Material.LEVER);
			assertTrue(click(labels[i], cursor).isCancelled());
			// Amount 0 shows the item was taken off the cursor; slot i * 9 + 1 is column 1 of row
			// i, e.g. 28 for "Change Feet".
			assertEquals(0, cursor.getAmount());
			assertEquals(new ItemStack(Material.LEVER), player.getOpenInventory().getItem(i * 9 + 1));
		}
		for (ItemStack worn : new ItemStack[] {stand.getHelmet(), stand.getChestplate(), stand.getLeggings(), stand.getBoots(), stand.getItemInHand()}) {
			assertEquals(new ItemStack(Material.LEVER), worn);
		}
		// Only the helmet held something, so the stick is handed back and no lever reaches the
		// inventory.
		assertTrue(player.getInventory().contains(new ItemStack(Material.STICK)));
		assertFalse(player.getInventory().contains(new ItemStack(Material.LEVER)));

		// With clone permission the cursor item is copied: the arrow goes on the head yet stays
		// with the player, and the replaced lever comes back too.
		player.addPermission("SimpleJavPlugin.clone");
		click("Change Head", new ItemStack(Material.ARROW));
		assertEquals(new ItemStack(Material.ARROW), stand.getHelmet());
		assertTrue(player.getInventory().contains(new ItemStack(Material.ARROW)));
		assertTrue(player.getInventory().contains(new ItemStack(Material.LEVER)));
		click("Change Right Hand");
		assertEquals(ChatColor.GOLD + "Not implemented yet!", lastMessage());
	}

	@Test
	void togglesFlipTheStandInBothMenus() {
		player.interact(stand);
		// The first pass flips every toggle from the main menu; the second flips them back from
		// the Options menu, which has the same buttons.
		for (boolean flipped : new boolean[] {true, false}) {
			if (!flipped) {
				click("Options");
			}
			for (String label : new String[] {"Toggle Size", "Invisibility", "Toggle Arms", "Toggle Fire", "Toggle Base", "Toggle Gravity", "Toggle Glow"}) {
				click(label);
			}
			// After the first pass the stand is small, invisible, armed, burning at 1999999999
			// fire ticks, without base plate, with gravity (off at spawn) and glowing; the second
			// pass restores each.
			assertEquals(Arrays.asList(flipped, !flipped, flipped, flipped, !flipped, flipped, flipped), Arrays.asList(stand.isSmall(), stand.isVisible(), stand.hasArms(), stand.getFireTicks() == 1999999999, stand.hasBasePlate(), stand.hasGravity(), stand.isGlowing()));
		}
		// Turning fire off leaves the fire ticks at -1, not 0.
		assertEquals(-1, stand.getFireTicks());
		assertEquals(ChatColor.GOLD + "Glowing changed.", lastMessage());
	}

	@Test
	void typedValuesChangeTheStand() {
		// A second player checks that typed values are not broadcast while ordinary chat still is.
		Player other = server.join("Alex", new Location(world, 9, 64, 9));
		type("Name", "&aBob");
		assertEquals(ChatColor.GREEN + "Bob", stand.getCustomName());
		assertTrue(stand.isCustomNameVisible());
		assertTrue(other.messages.isEmpty());
		type("Name", "N/A");
		// "N/A" clears the custom name, so the name falls back to the entity's default, "Armor
		// Stand", and is hidden.
		assertEquals("Armor Stand", stand.getName());
		assertFalse(stand.isCustomNameVisible());
		type("Rotation", "-90");
		// A yaw of -90 is stored as 270.
		assertEquals(270, stand.getLocation().getYaw());
		type("Position", "1 2 3");
		// The three numbers are added to the position: (0, 64, 0) + (1, 2, 3) = (1, 66, 3).
		assertAt(1, 66, 3, stand);
		type("Set Radius", "5");
		// The radius is kept as the stand's custom name.
		assertEquals("5", stand.getCustomName());

		List<Function<ArmorStand, EulerAngle>> poses = Arrays.asList(ArmorStand::getHeadPose, ArmorStand::getBodyPose, ArmorStand::getLeftArmPose, ArmorStand::getRightArmPose, ArmorStand::getLeftLegPose, ArmorStand::getRightLegPose);
		String[] parts = {"Head", "Torso", "Left Arm's", "Right Arm's", "Left Leg's", "Right Leg's"};
		for (int k = 0; k < parts.length; k++) {
			type("Change " + parts[k] + " x-rotation", "90");
			type("Change " + parts[k] + " y-rotation", "180");
			type("Change " + parts[k] + " z-rotation", "-90");
			EulerAngle pose = poses.get(k).apply(stand);
			// Degrees become radians: 90 gives π/2, 180 gives π and -90 gives -π/2.
			assertEquals(Arrays.asList(Math.PI / 2, Math.PI, -Math.PI / 2), Arrays.asList(pose.getX(), pose.getY(), pose.getZ()), parts[k]);
		}

		type("Move Stand with Player", "Cancel");
		assertAt(1, 66, 3, stand);
		type("Move Stand with Player", "here");
		// "here" moves the stand to the player at (2, 64, 0).
		assertAt(2, 64, 0, stand);
		player.chat("hello");
		// Once no value is awaited, chat reaches other players in the "<name> message" form.
		assertEquals(Arrays.asList("<Steve> hello"), other.messages);
	}

	@Test
	void setParentMakesAnAnchorThatMovesItsGroup() {
		stand.setHelmet(new ItemStack(Material.STICK));
		stand.setItemInHand(new ItemStack(Material.ARROW));
		ArmorStand member = spawn(1);
		ArmorStand outside = spawn(3);
		player.interact(stand);
		// Set Parent needs no typed value: the stand gets the parent metadata, turns invisible,
		// takes "1" as its radius name and hands its equipment back, leaving AIR.
		click("Set Parent");
		assertTrue(stand.hasMetadata("parent"));
		assertFalse(stand.isVisible());
		assertEquals("1", stand.getCustomName());
		assertEquals(new ItemStack(Material.AIR), stand.getHelmet());
		assertEquals(new ItemStack(Material.AIR), stand.getItemInHand());
		assertTrue(player.getInventory().contains(new ItemStack(Material.STICK)));
		assertTrue(player.getInventory().contains(new ItemStack(Material.ARROW)));

		type("Position", "0 5 0");
		// Moving the anchor by (0, 5, 0) moves the member at x = 1, within radius 1, along with
		// it, but not the stand at x = 3.
		assertAt(0, 69, 0, stand);
		assertAt(1, 69, 0, member);
		assertAt(3, 64, 0, outside);
		// Renaming overwrites the radius, so the next move is refused with "Radius not a number"
		// and the member stays at y 69.
		type("Name", "Bob");
		type("Position", "0 5 0");
		assertEquals("Radius not a number", lastMessage());
		assertAt(1, 69, 0, member);

		click("Set Parent");
		assertFalse(stand.hasMetadata("parent"));
		assertTrue(stand.isVisible());
	}

	@Test
	void cloneToolCopiesTheStandOrItsGroup() {
		stand.setCustomName("Bob");
		player.interact(stand);
		click("Clone Stand");
		click("Clone Stand");
		ItemStack tool = player.getInventory().getItemInMainHand();
		assertEquals(ChatColor.WHITE + "Stand Clone Tool", tool.getItemMeta().getDisplayName());
		assertEquals(1, tool.getAmount());

		Block block = new Block(new Location(world, 10, 63, 10));
		player.interact(block);
		assertEquals("Bob", stand(1).getCustomName());
		// The clone goes on top of the clicked block, centred: block (10, 63, 10) gives (10.5, 64,
		// 10.5).
		assertAt(10.5, 64, 10.5, stand(1));
		player.interact(block);
		// A second click right away places nothing; after five ticks the tool works again.
		assertEquals(2, world.getEntities().size());
		server.tick(5);
		player.interact(block);
		assertEquals(3, world.getEntities().size());

		ArmorStand member = spawn(1);
		click("Set Parent");
		click("Clone Stand");
		server.tick(5);
		player.interact(new Block(new Location(world, 20, 63, 20)));
		// With an anchor the whole group is cloned. Entities 0 to 3 were the stand, two clones and
		// the member, so the copies are 4 (the anchor at the block's centre) and 5 (the member,
		// still one block along x).
		assertEquals(6, world.getEntities().size());
		assertTrue(stand(4).hasMetadata("parent"));
		assertAt(20.5, 64, 20.5, stand(4));
		assertAt(21.5, 64, 20.5, stand(5));
		assertEquals(member.getName(), stand(5).getName());

		click("Options");
		click("Special Clone");
		// Special Clone puts a copy two blocks above the stand at (0, 64, 0), without using the
		// tool.
		assertAt(0, 66, 0, stand(6));

		server.tick(5);
		type("Name", "Bob");
		player.interact(new Block(new Location(world, 30, 63, 30)));
		// An anchor whose name is not a number cannot be cloned.
		assertEquals("Radius not a number", lastMessage());
		server.tick(5);
		type("Set Radius", "1");
		player.interact(new Block(new Location(world, 30, 63, 30)));
		// With radius 1 again, the anchor and its member are copied, taking the count from 7 to 9.
		assertEquals(9, world.getEntities().size());
	}

	@Test
	void deleteGivesTheEquipmentBackAndRemovesTheStand() {
		stand.setBoots(new ItemStack(Material.STICK));
		player.interact(stand);
		click("Delete Stand");
		assertTrue(player.getInventory().contains(new ItemStack(Material.STICK)));
		assertTrue(world.getEntities().isEmpty());
		assertNull(player.getOpenInventory());
	}

	@Test
	void menusNavigateAndNeverMoveItems() {
		ItemStack hat = new ItemStack(Material.STICK);
		ItemMeta meta = hat.getItemMeta();
		meta.setDisplayName("Hat");
		hat.setItemMeta(meta);
		stand.setHelmet(hat);
		stand.setChestplate(new ItemStack(Material.STICK));
		player.interact(stand);
		assertTrue(click("Options").isCancelled());
		assertEquals(ChatColor.DARK_BLUE + "Armorstand GUI Options", player.getOpenInventory().getName());
		assertTrue(click("Back").isCancelled());
		assertEquals(ChatColor.DARK_BLUE + "Armorstand GUI", player.getOpenInventory().getName());
		click("Animations");
		assertEquals(ChatColor.GOLD + "Has not been implemented yet", lastMessage());
		// Slot 1 holds the worn hat, which is not a button.
		assertTrue(player.click(1, null).isCancelled());
		assertEquals(ChatColor.GOLD + "Nothing else here.", lastMessage());
		// Slot 10, row 1 column 1, is the chestplate, a plain stick without meta.
		assertTrue(player.click(10, null).isCancelled());
		assertEquals("Clicked something without meta!", lastMessage());
		// Slot 17 is empty: the shared buttons fill slots 2 to 8 and 11 to 16 (j / 7 * 9 + 2 + j %
		// 7 for j from 0 to 12).
		assertTrue(player.click(17, null).isCancelled());
		assertEquals("Clicked something null!", lastMessage());
		assertEquals(hat, player.getOpenInventory().getItem(1));
	}

	@Test
	void onlyAPoisonousPotatoWithPermissionBreaksAStand() {
		assertTrue(player.attack(stand).isCancelled());
		player.getInventory().setItemInMainHand(new ItemStack(Material.POISONOUS_POTATO));
		player.setOp(false);
		assertTrue(player.attack(stand).isCancelled());
		player.addPermission("SimpleJavPlugin.canbreak");
		// Holding a poisonous potato with SimpleJavPlugin.canbreak lets the hit through, and the
		// stand is removed.
		assertFalse(player.attack(stand).isCancelled());
		assertTrue(world.getEntities().isEmpty());
	}

	@Test
	void onAPlotThePlayerIsNotAddedToNothingOpensOrClones() {
		player.interact(stand);
		// The clone tool is taken while no plot exists yet, so only the plot check can stop the
		// clone below.
		click("Clone Stand");
		player.closeInventory();
		// A plot from -5 to 5 on x and z, owned by someone else, now covers the player at (2, 64,
		// 0).
		plots.plots.add(new Plot(world, -5, -5, 5, 5, UUID.randomUUID()));
		player.interact(stand);
		assertNull(player.getOpenInventory());
		player.interact(new Block(new Location(world, 3, 63, 3)));
		// The click on a block inside the plot made no clone.
		assertEquals(1, world.getEntities().size());

		// The same area with the player added opens the editor again.
		plots.plots.set(0, new Plot(world, -5, -5, 5, 5, UUID.randomUUID(), player.getUniqueId()));
		player.interact(stand);
		assertNotNull(player.getOpenInventory());
	}

	@Test
	void valuesThatAreNotNumbersChangeNothing() {
		type("Rotation", "abc");
		// Two numbers are too few for a position, and "x" is not a number; neither moves the
		// stand.
		type("Position", "1 2");
		type("Position", "1 x 3");
		type("Change Head x-rotation", "abc");
		assertEquals(0, stand.getLocation().getYaw());
		assertAt(0, 64, 0, stand);
		assertEquals(0, stand.getHeadPose().getX());
		type("Set Radius", "abc");
		// A radius that is not a number gets this reply, and no name is set.
		assertEquals("Message not a number", lastMessage());
		assertNull(stand.getCustomName());
	}

	@Test
	void withoutPermissionNothingOpensOrClones() {
		player.setOp(false);
		assertTrue(player.interact(stand).isCancelled());
		assertNull(player.getOpenInventory());
		player.addPermission("SimpleJavPlugin.stand");
		player.interact(stand);
		click("Clone Stand");
		// With only SimpleJavPlugin.stand the clone button refuses, and no tool reaches the first
		// slot.
		assertEquals(ChatColor.RED + "" + ChatColor.ITALIC + "You're in survival, no duping naughty!", lastMessage());
		assertNull(player.getInventory().getItem(0));
		click("Options");
		click("Special Clone");
		// Special Clone is refused too; the world still holds only the first stand.
		assertEquals(1, world.getEntities().size());
	}
}
