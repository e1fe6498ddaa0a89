// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR, STONE, OBSIDIAN, PRISMARINE_CRYSTALS;

	public static Material getMaterial(String name) {
		for(Material m : values()) if(m.name().equals(name)) return m;
		return null;
	}
}
