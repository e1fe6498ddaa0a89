// Stand-in for the Bukkit API: prints each change.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
	private final Location location;
	private Material type;

	public Block(Location location) {
		this.location = location;
		// Flat world: stone below y = 64
		type = location.y < 64 ? Material.STONE : Material.AIR;
	}

	public Material getType() { return type; }

	public void setType(Material type) {
		// Runs no physics, unlike Bukkit's setType, which applies physics by default.
		this.type = type;
		System.out.println(getX() + " " + getY() + " " + getZ() + " -> " + type);
	}

	public World getWorld() { return location.world; }
	public int getX() { return (int) location.x; }
	public int getY() { return (int) location.y; }
	public int getZ() { return (int) location.z; }
	public Location getLocation() { return location; }
}
