// Stand-in for the Bukkit API (stubs/, not part of the plugin): an armor stand and its state.
// Equipment is stored and handed out as copies, an AIR stack where a slot is empty.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public class ArmorStand extends Entity {
	private ItemStack helmet, chestplate, leggings, boots, itemInHand;
	private EulerAngle headPose = EulerAngle.ZERO, bodyPose = EulerAngle.ZERO, leftArmPose = EulerAngle.ZERO;
	/**
	 * All six poses start at zero here, while an armor stand spawned on a server starts with its
	 * arms and legs slightly angled, so code that reads a pose before setting it sees other values
	 * in this stub.
	 */
	private EulerAngle rightArmPose = EulerAngle.ZERO, leftLegPose = EulerAngle.ZERO, rightLegPose = EulerAngle.ZERO;
	private boolean small, arms, customNameVisible, glowing, invulnerable;
	private boolean basePlate = true, visible = true, gravity = true;
	private int fireTicks = -1;
	private String customName;

	public ArmorStand(Location location) {
		super(location);
	}

	private static ItemStack copy(ItemStack item) {
		return item == null ? new ItemStack(Material.AIR) : item.clone();
	}

	public ItemStack getHelmet() {
		return copy(helmet);
	}

	public void setHelmet(ItemStack item) {
		helmet = copy(item);
	}

	public ItemStack getChestplate() {
		return copy(chestplate);
	}

	public void setChestplate(ItemStack item) {
		chestplate = copy(item);
	}

	public ItemStack getLeggings() {
		return copy(leggings);
	}

	public void setLeggings(ItemStack item) {
		leggings = copy(item);
	}

	public ItemStack getBoots() {
		return copy(boots);
	}

	public void setBoots(ItemStack item) {
		boots = copy(item);
	}

	public ItemStack getItemInHand() {
		return copy(itemInHand);
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = copy(item);
	}

	public EulerAngle getHeadPose() {
		return headPose;
	}

	public void setHeadPose(EulerAngle pose) {
		headPose = pose;
	}

	public EulerAngle getBodyPose() {
		return bodyPose;
	}

	public void setBodyPose(EulerAngle pose) {
		bodyPose = pose;
	}

	public EulerAngle getLeftArmPose() {
		return leftArmPose;
	}

	public void setLeftArmPose(EulerAngle pose) {
		leftArmPose = pose;
	}

	public EulerAngle getRightArmPose() {
		return rightArmPose;
	}

	public void setRightArmPose(EulerAngle pose) {
		rightArmPose = pose;
	}

	public EulerAngle getLeftLegPose() {
		return leftLegPose;
	}

	public void setLeftLegPose(EulerAngle pose) {
		leftLegPose = pose;
	}

	public EulerAngle getRightLegPose() {
		return rightLegPose;
	}

	public void setRightLegPose(EulerAngle pose) {
		rightLegPose = pose;
	}

	public boolean isSmall() {
		return small;
	}

	public void setSmall(boolean small) {
		this.small = small;
	}

	public boolean hasBasePlate() {
		return basePlate;
	}

	public void setBasePlate(boolean basePlate) {
		this.basePlate = basePlate;
	}

	public boolean hasArms() {
		return arms;
	}

	public void setArms(boolean arms) {
		this.arms = arms;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	/** The custom name, or the type's name where it has none. */
	public String getName() {
		return customName == null || customName.isEmpty() ? "Armor Stand" : customName;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean flag) {
		customNameVisible = flag;
	}

	public boolean isGlowing() {
		return glowing;
	}

	public void setGlowing(boolean flag) {
		glowing = flag;
	}

	public boolean hasGravity() {
		return gravity;
	}

	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	/** -1 while it does not burn. */
	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public void setInvulnerable(boolean flag) {
		invulnerable = flag;
	}
}
