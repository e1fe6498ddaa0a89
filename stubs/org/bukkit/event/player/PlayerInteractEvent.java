// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.*;

public class PlayerInteractEvent {
	private final Player player;
	private final Action action;
	private final Block clicked;
	private boolean cancelled;
	public EquipmentSlot hand = EquipmentSlot.HAND;

	public PlayerInteractEvent(Player player, Action action, Block clicked) {
		this.player = player;
		this.action = action;
		this.clicked = clicked;
	}

	public Player getPlayer() { return player; }
	public Action getAction() { return action; }
	public EquipmentSlot getHand() { return hand; }
	/**
	 * Reads the hand live; Bukkit keeps the item the event was created with.
	 */
	public ItemStack getItem() { return player.getInventory().getItem(hand); }
	public Block getClickedBlock() { return clicked; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
