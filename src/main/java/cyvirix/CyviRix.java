package cyvirix;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class CyviRix extends JavaPlugin implements Listener {

	// A list of all barriers
	private LinkedList<Block> barrierBlocks = new LinkedList<>();
	
	private FileConfiguration config;
	
	// Console logger
	private Logger logger;
	
	// List of disabled worlds
	private List<String> disabledWorlds;
	
	private Material block;		// Barrier block material
	private Material item;		// Barrier item material
	private int blockTime;		// Barrier block lasts this long in ticks
	private boolean playerSafe; // If true, cannot place blocks if player in the way
	private int maxHeight;		// Max column height
	private BukkitScheduler scheduler;

	// Resource-heavy, runs on EVERY right-click
	// Test if right-clicked with correct item. If so, place barrier. Decreases player's item quantity.
	// Runs again a set delay after that to remove the block if it still exists.
	@EventHandler
	public void barrierPlaced(PlayerInteractEvent e) {
		// Is it a right-click on a block by the relevant item?
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK || e.getItem() == null || e.getItem().getType() != item) return;
		
		// Both this check and the world check cancel the event, so the item's normal right-click
		// use does not happen either.
		if(!e.getPlayer().hasPermission(config.getString("use-permission"))) {
			sendMessage(e.getPlayer(), "message-no-permission");
			e.setCancelled(true);
			return;
		}
		// Disabled world?
		if(!isWorldAllowed(e.getClickedBlock().getWorld())) {
			e.setCancelled(true);
			sendMessage(e.getPlayer(), "message-world-disabled");
			return;
		}
		
		final Block clicked = e.getClickedBlock();
		
		// If we clicked an existing block, find the column.
		Block target;
		// Clicking a barrier stacks onto its column; clicking anything else places directly above
		// the clicked block.
		if(clicked.getType() == block) target = findFirstBlock(clicked, Material.AIR);
		else target = clicked.getWorld().getBlockAt(clicked.getX(), clicked.getY() + 1, clicked.getZ());
		
		// Null means the column is already at maxHeight or is capped by a different block.
		if(target == null) {
			e.setCancelled(true);
			sendMessage(e.getPlayer(), "message-max-height");
			return;
		}
		
		// If this is not true then don't place a block here.
		// The playerness is checked by the player safe functionality.
		if(target.getType() != Material.AIR || playerNear(target)) {
			e.setCancelled(true);
			sendMessage(e.getPlayer(), "message-cannot-place");
			return;
		}
		
		// Finally, set the new location to be a barrier.
		// The block is tracked right after it is set so onDisable can clear it even if the server
		// stops before the delayed task runs.
		target.setType(block);
		barrierBlocks.add(target);
		
		// Exactly one item is taken per barrier, and only after placement has succeeded.
		takeItemsInHand(e.getPlayer(), e.getHand(), 1);
		
		scheduler.scheduleSyncDelayedTask(this, new Runnable() {
			public void run() {
				// The block may have been broken or replaced during the lifetime; only a block
				// still of the barrier type is cleared, so anything placed there since is left
				// alone.
				if(target.getType() == block) target.setType(Material.AIR);
				barrierBlocks.remove(target);
			}
		}, blockTime);
		sendMessage(e.getPlayer(), "message-placed");
	}
	
	// Is there a player near a block?
	// This is configurable via player-safe.
	public boolean playerNear(Block b) {
		if(!playerSafe) return false;
		// Searches a box reaching one block out from the target's corner, so players standing next
		// to the spot also block placement.
		for(Entity e : b.getWorld().getNearbyEntities(b.getLocation(), 1, 1, 1))
			if(e instanceof Player) return true;
		return false;
	}
	
	// Is this world disabled?
	public boolean isWorldAllowed(World world) {
		String name = world.getName();
		for(String w : disabledWorlds) if(name.equals(w)) return false;
		return true;
	}
	
	// Go up in column until you find a block of type mat.
	// Does not go over maxHeight, or over anything that isn't the same as origin.
	public Block findFirstBlock(Block origin, Material mat) {
		// The scan ends maxHeight blocks above the column's base.
		int base = origin.getY();
		while(origin.getWorld().getBlockAt(origin.getX(), base - 1, origin.getZ()).getType() == origin.getType()) base--;
		for(int i = origin.getY(); i < base + maxHeight; i++) {
			Block search = origin.getWorld().getBlockAt(origin.getX(), i, origin.getZ());
			if(search.getType() == mat) return search;
			// Stops at the first block that is neither air nor the barrier type, so a column never
			// grows through another block.
			if(search.getType() != origin.getType()) break;
		}
		return null;
	}

	// Takes the stated amount of items in the player's hand.
	public void takeItemsInHand(Player p, EquipmentSlot hand, int amount) {
		ItemStack item = p.getInventory().getItem(hand);
		int left = item.getAmount() - amount;
        
		// An empty hand is set when the stack would reach zero or below, rather than leaving a
		// stack of zero items.
		if (left <= 0) p.getInventory().setItem(hand, null);
        else {
        	item.setAmount(left);
        	p.getInventory().setItem(hand, item);
        }
	}

	public void onEnable() {

        // Listens to game events
        scheduler = getServer().getScheduler();
        getServer().getPluginManager().registerEvents(this, this);
        config = getConfig();

	    // Missing entries will be written to config.yml
		ArrayList<String> worlds = new ArrayList<>();
	    worlds.add("myworld1");
	    worlds.add("myworld2");
	    config.addDefault("disabled-worlds", worlds);
	    config.addDefault("barrier-block", "OBSIDIAN");
	    config.addDefault("barrier-item", "PRISMARINE_CRYSTALS");
	    config.addDefault("barrier-lifetime", 15);
	    config.addDefault("max-barrier-height", 10);
	    config.addDefault("player-safe", true);
	    config.addDefault("messages-enabled", true);
	    config.addDefault("use-permission", "barrier.use");
		config.addDefault("message-cannot-place", "&6[Barrier+] &cCannot place barrier here.");
		config.addDefault("message-world-disabled", "&6[Barrier+] &cBarriers are disabled in this world.");
		config.addDefault("message-placed", "&6[Barrier+] &aBarrier placed.");
		config.addDefault("message-max-height", "&6[Barrier+] &cThis barrier is too high or cannot be created.");
		config.addDefault("message-no-permission", "&6[Barrier+] &cNo permission.");
	    // Writes any missing keys with their defaults to config.yml, while keeping values already
	    // set there.
	    config.options().copyDefaults(true);
	    saveConfig();

		// Calculates values from the config
		blockTime = config.getInt("barrier-lifetime") * 20;
		maxHeight = config.getInt("max-barrier-height");
		disabledWorlds = (List<String>) config.getList("disabled-worlds");
		block = Material.getMaterial(config.getString("barrier-block"));
		item = Material.getMaterial(config.getString("barrier-item"));
		playerSafe = config.getBoolean("player-safe");
		logger = getLogger();
		logger.info("Loaded config. Ready to use.");	
	}
	
	// Send message to player, if the message exists and if enabled
	public void sendMessage(Player p, String messageName) {
		if(!config.getBoolean("messages-enabled")) return;
		String message = config.getString(messageName);
		if(message == null) return;
		// Turns the '&' colour codes in config messages into Minecraft's section-sign formatting
		// codes.
		p.sendMessage(message.replace("&", "§"));
	}
	
	public void onDisable() {
		// Clears each tracked block still of the barrier type, as the delayed task does.
		for(Block b : barrierBlocks) {
			if(b.getType() == block) b.setType(Material.AIR);
		}
		logger.info(barrierBlocks.size() + " barriers removed.");
	}

}
