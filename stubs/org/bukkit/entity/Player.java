// Stand-in for the Bukkit API: prints and keeps messages.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.inventory.PlayerInventory;

public class Player implements Entity {
	private final Location location;
	private final List<String> permissions;
	public final List<String> messages = new ArrayList<>();
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(Location location, String... permissions) {
		this.location = location;
		location.world.entities.add(this);
		this.permissions = Arrays.asList(permissions);
	}

	public Location getLocation() { return location; }

	/**
	 * Only listed permissions count, with no defaults or operator rights as in Bukkit.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("chat: " + message);
	}

	public PlayerInventory getInventory() { return inventory; }
}
