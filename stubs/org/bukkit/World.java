// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();

	public World(String name) { this.name = name; }
	public String getName() { return name; }

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), k -> new Block(new Location(this, x, y, z)));
	}

	public List<Entity> getNearbyEntities(Location l, double dx, double dy, double dz) {
		List<Entity> near = new ArrayList<>();
		for(Entity e : entities) {
			Location at = e.getLocation();
			// Compares entity positions only, with inclusive bounds; Bukkit tests entity bounding
			// boxes.
			if(Math.abs(at.x - l.x) <= dx && Math.abs(at.y - l.y) <= dy && Math.abs(at.z - l.z) <= dz) near.add(e);
		}
		return near;
	}
}
