// Stand-in for the Bukkit API (stubs/, not part of the plugin): an online player. The methods
// marked "Host" are what the person at the keyboard does; each fires the event a server fires.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> permissions = new HashSet<String>();
	private boolean op;
	private Inventory openInventory;
	/** What the player was sent, in order, for the host to read. */
	public final List<String> messages = new ArrayList<String>();

	public Player(String name, Location location) {
		super(location);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** Host: grants one permission. */
	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + ChatColor.stripColor(message));
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	/** Host: the menu on the player's screen, or null. */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	private <T extends Event> T call(T event) {
		Bukkit.getServer().getPluginManager().callEvent(event);
		return event;
	}

	/**
	 * Host: says a line in chat, which everyone sees unless a plugin cancels it. As on a server, the
	 * chat event comes on a thread of its own; the host waits for it.
	 */
	public void chat(String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message);
		Thread thread = new Thread(() -> call(event));
		thread.start();
		try {
			thread.join();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		if (!event.isCancelled()) {
			for (Player player : Bukkit.getServer().getOnlinePlayers()) {
				player.sendMessage("<" + name + "> " + message);
			}
		}
	}

	/** Host: right-clicks an entity. */
	public PlayerInteractAtEntityEvent interact(Entity entity) {
		return call(new PlayerInteractAtEntityEvent(this, entity));
	}

	/** Host: right-clicks a block with the item in the main hand. */
	public PlayerInteractEvent interact(Block block) {
		return call(new PlayerInteractEvent(this, Action.RIGHT_CLICK_BLOCK, block));
	}

	/** Host: hits an entity, which breaks unless a plugin cancels the hit. */
	public EntityDamageByEntityEvent attack(Entity entity) {
		EntityDamageByEntityEvent event = call(new EntityDamageByEntityEvent(this, entity));
		if (!event.isCancelled()) {
			entity.remove();
		}
		return event;
	}

	/** Host: clicks a slot of the open menu (a negative slot is outside it) with an item on the cursor. */
	public InventoryClickEvent click(int slot, ItemStack cursor) {
		return call(new InventoryClickEvent(this, slot < 0 ? null : openInventory, slot, cursor));
	}
}
