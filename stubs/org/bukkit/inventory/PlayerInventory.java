// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class PlayerInventory {
	private final ItemStack[] hands = new ItemStack[2];

	public ItemStack getItem(EquipmentSlot hand) { return hands[hand.ordinal()]; }
	public void setItem(EquipmentSlot hand, ItemStack item) { hands[hand.ordinal()] = item; }
}
