// Stand-in for the Bukkit API and the Minecraft server, which main runs.
package org.bukkit;

import java.io.File;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();

	public BukkitScheduler getScheduler() { return scheduler; }
	public PluginManager getPluginManager() { return pluginManager; }

	/**
	 * Not part of Bukkit: reads whitespace-separated commands from standard input: hold MATERIAL
	 * COUNT, wait SECONDS (20 ticks each) and click X Y Z, which clicks with the main hand; any
	 * other word is skipped.
	 */
	public static void main(String[] args) throws Exception {
		Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		String name = description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
		Server server = new Server();
		plugin.init(server, new File("plugins", name));
		plugin.onEnable();

		World world = new World("world");
		Player player = new Player(new Location(world, 0.5, 64, 0.5), "barrier.use");
		Scanner in = new Scanner(System.in);
		while(in.hasNext()) {
			String action = in.next();
			if(action.equals("hold")) player.getInventory().setItem(EquipmentSlot.HAND, new ItemStack(Material.valueOf(in.next()), in.nextInt()));
			if(action.equals("wait")) server.scheduler.tick(in.nextInt() * 20);
			if(action.equals("click")) {
				server.pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, world.getBlockAt(in.nextInt(), in.nextInt(), in.nextInt())));
				ItemStack hand = player.getInventory().getItem(EquipmentSlot.HAND);
				System.out.println("hand: " + (hand == null ? "empty" : hand.getType() + " x" + hand.getAmount()));
			}
		}
		plugin.onDisable();
	}
}
