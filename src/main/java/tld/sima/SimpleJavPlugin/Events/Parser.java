/*
 * Applies the chat line a player types after picking an armor stand option. The line is taken out
 * of chat and the player's pending entry is dropped. The work is then re-run on the server thread,
 * where cmd selects the edit: name, yaw, radius, position, a pose angle, or moving the stand to
 * the player. Every path ends by reopening the stand's menu through CustomInventory.
 */
package tld.sima.SimpleJavPlugin.Events;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

import tld.sima.SimpleJavPlugin.Item.CustomInventory;

public class Parser extends ChatInputStuff{
	@SuppressWarnings("deprecation")
	@Override
	public void doSomething(ChatInputMap map, String username, String message, AsyncPlayerChatEvent event, Plugin pl, ArmorStand stand, String cmd) {
		// Cancelling keeps the typed value out of public chat. Removing the player from the map
		// keeps their later chat lines from being routed here again.
		event.setCancelled(true);
		map.removePlayer(username);
		// Chat comes in off the main thread, so the stand and the menu are changed on it, a tick later.
		if(!Bukkit.isPrimaryThread()) {
			new BukkitRunnable() {
				@Override
				public void run() {
					doSomething(map, username, message, event, pl, stand, cmd);
				}
			}.runTask(pl);
			// The async call stops here; the scheduled rerun passes the thread check and does the
			// edit.
			return;
		}
		Player player = Bukkit.getPlayer(username);
		CustomInventory i = new CustomInventory();

		if(cmd == "Name") {
			// "N/A" clears and hides the name, and sends no confirmation, unlike the other branch.
			if(message.equals("N/A")) {
				stand.setCustomName("");
				stand.setCustomNameVisible(false);
			}
			else {
				stand.setCustomNameVisible(true);
				// '&' codes become colours, so "&aBob" shows as green Bob; the confirmation echoes
				// the raw text with the codes.
				stand.setCustomName(ChatColor.translateAlternateColorCodes('&', message));
				player.sendMessage(ChatColor.GOLD + "Name changed to: " + message);
			}
		}
		else if(cmd == "Rot") {
			// Text that fails the number check leaves the yaw unchanged and sends no message.
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				float value = Float.parseFloat(message);
				// Only one turn is added, so -90 becomes 270 but -400 stays negative as -40.
				if(value < 0) value += 360;
				System.out.println(stand.getLocation().getPitch());
				Location loc = stand.getLocation();
				loc.setYaw(value);
				// Editing the Location copy does not move the entity; the teleport applies the new
				// yaw.
				stand.teleport(loc);
			}
		}
		else if(cmd == "Radi") {
			// The radius is stored as the stand's custom name, as text; Pos parses it back when
			// the stand has parent metadata.
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				stand.setCustomName(message);
				player.sendMessage("Radius changed");
			}
			else {
				player.sendMessage("Message not a number");
			}
		}
		else if(cmd == "Pos") {			
			// The split is on single spaces, so "1 2 3" gives three tokens, while "1  2 3" gives
			// an empty token that fails the number check. A wrong token count or a non-number
			// rejects the input silently.
			String delims = "[ ]";
			String[] tokens = message.split(delims);
			boolean flag = true;
			if(tokens.length != 3) {
				flag = false;
			}
			else {
				for(int j = 0; j < tokens.length; j++) {
					try {
						Double.parseDouble(tokens[j]);
					}
					catch(NumberFormatException e) {
						flag = false;
						break;
					}
				}
			}
			// A parent's custom name is its radius, which the Name option can set to text.
			if(flag && stand.hasMetadata("parent")) {
				try {
					Double.parseDouble(stand.getCustomName());
				}
				catch(NumberFormatException e) {
					flag = false;
					player.sendMessage("Radius not a number");
				}
			}
			if(flag) {
				Location loc = stand.getLocation();
				// Moves every armor stand within the stored radius by the same offset.
				if(stand.hasMetadata("parent")) {
					// The search box reaches radius blocks along each axis from the stand. With
					// radius "5" and input "0 1 0", every armor stand in that cube rises one
					// block.
					List<Entity> entities = (List<Entity>) loc.getWorld().getNearbyEntities(loc, Double.parseDouble(stand.getCustomName()), Double.parseDouble(stand.getCustomName()), Double.parseDouble(stand.getCustomName()));
					for(int j = 0; j < entities.size(); j++) {
						if(entities.get(j) instanceof ArmorStand) {
							Location locE = entities.get(j).getLocation();
							locE.setX(locE.getX() + Double.parseDouble(tokens[0]));
							locE.setY(locE.getY() + Double.parseDouble(tokens[1]));
							locE.setZ(locE.getZ() + Double.parseDouble(tokens[2]));
							entities.get(j).teleport(locE);
						}
					}
				}
				
				// loc was read before the loop, so the stand ends at its original position plus
				// the offset, whether or not the loop already moved it.
				loc.setX(loc.getX() + Double.parseDouble(tokens[0]));
				loc.setY(loc.getY() + Double.parseDouble(tokens[1]));
				loc.setZ(loc.getZ() + Double.parseDouble(tokens[2]));
				stand.teleport(loc);
				player.sendMessage(ChatColor.GOLD + "Armorstand location changed");
			}
		}
		
		else if(cmd == "HXRot") {
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				// EulerAngle setters return a new angle, so the result must be passed back to
				// setHeadPose. Input is in degrees: 90 becomes π/2, about 1.5708 radians.
				stand.setHeadPose(stand.getHeadPose().setX(Double.parseDouble(message) * Math.PI / 180));
			}
		}
		else if(cmd == "HYRot") {
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				stand.setHeadPose(stand.getHeadPose().setY(Double.parseDouble(message) * Math.PI / 180));
			}
			
		}
		else if(cmd == "HZRot") {
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				stand.setHeadPose(stand.getHeadPose().setZ(Double.parseDouble(message) * Math.PI / 180));
			}
			
		}
		else if(cmd == "TXRot") {
			// The body, arm and leg branches below repeat the head pattern: a degree value sets
			// one axis in radians, and a non-number is ignored without a message.
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				stand.setBodyPose(stand.getBodyPose().setX(Double.parseDouble(message)  * Math.PI / 180));
			}
		}
		else if(cmd == "TYRot") {
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				stand.setBodyPose(stand.getBodyPose().setY(Double.parseDouble(message)  * Math.PI / 180));
			}
		}
		else if(cmd == "TZRot") {
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				stand.setBodyPose(stand.getBodyPose().setZ(Double.parseDouble(message)  * Math.PI / 180));
			}
		}
		else if(cmd == "ALXRot") {
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				stand.setLeftArmPose(stand.getLeftArmPose().setX(Double.parseDouble(message) * Math.PI / 180));
			}
		}
		else if(cmd == "ALYRot") {
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				stand.setLeftArmPose(stand.getLeftArmPose().setY(Double.parseDouble(message) * Math.PI / 180));
			}
		}
		else if(cmd == "ALZRot") {
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				stand.setLeftArmPose(stand.getLeftArmPose().setZ(Double.parseDouble(message) * Math.PI / 180));
			}
		}
		else if(cmd == "ARXRot") {
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				stand.setRightArmPose(stand.getRightArmPose().setX(Double.parseDouble(message)  * Math.PI / 180));
			}
		}
		else if(cmd == "ARYRot") {
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				stand.setRightArmPose(stand.getRightArmPose().setY(Double.parseDouble(message)  * Math.PI / 180));
			}
		}
		else if(cmd == "ARZRot") {
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				stand.setRightArmPose(stand.getRightArmPose().setZ(Double.parseDouble(message)  * Math.PI / 180));
			}
		}
		else if(cmd == "LLXRot") {
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				stand.setLeftLegPose(stand.getLeftLegPose().setX(Double.parseDouble(message)  * Math.PI / 180));
			}
		}
		else if(cmd == "LLYRot") {
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				stand.setLeftLegPose(stand.getLeftLegPose().setY(Double.parseDouble(message)  * Math.PI / 180));
			}
		}
		else if(cmd == "LLZRot") {
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				stand.setLeftLegPose(stand.getLeftLegPose().setZ(Double.parseDouble(message)  * Math.PI / 180));
			}
		}
		else if(cmd == "RLXRot") {
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				stand.setRightLegPose(stand.getRightLegPose().setX(Double.parseDouble(message)  * Math.PI / 180));
			}
		}
		else if(cmd == "RLYRot") {
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				stand.setRightLegPose(stand.getRightLegPose().setY(Double.parseDouble(message)  * Math.PI / 180));
			}
		}
		else if(cmd == "RLZRot") {
			boolean flag = true;
			try {
				Double.parseDouble(message);
			}
			catch(NumberFormatException e) {
				flag = false;
			}
			if(flag) {
				stand.setRightLegPose(stand.getRightLegPose().setZ(Double.parseDouble(message)  * Math.PI / 180));
			}
		}
		else if(cmd == "mvmp") {
			// Any text except "cancel", in any case, moves the stand to the player's feet,
			// including the player's yaw.
			if(!message.equalsIgnoreCase("Cancel")) {
				Location loc = player.getLocation();
				stand.teleport(loc);
				// Head pitch follows the player's pitch, so looking down 30 degrees gives about
				// 0.5236 radians. The Y term uses the stand's yaw read after the teleport.
				stand.setHeadPose(stand.getHeadPose().setX(player.getLocation().getPitch() * Math.PI / 180));
				stand.setHeadPose(stand.getHeadPose().setY((player.getLocation().getYaw() - stand.getLocation().getYaw()) * Math.PI / 180));
			}			
		}
		// The menu reopens after every branch, including rejected input or an unmatched cmd, so
		// the player returns to the editor.
		i.newInventory(player, stand);
	}

	@Override
	public void doSomething(ChatInputMap map, Player p, String message, AsyncPlayerChatEvent event, Plugin pl, ArmorStand stand, String cmd) {
		// The Player overload forwards by name, so the name-based overload holds the only
		// implementation.
		doSomething(map, p.getName(), message, event, pl, stand, cmd);
	}
	
	/**
	 * This handler holds nothing that needs releasing.
	 */
	@Override
	public void cleanup() {
		
	}
}
