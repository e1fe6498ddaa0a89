/*
 * Drives the CyviRix plugin through the Bukkit stubs. Each test writes a config.yml, enables the
 * plugin and fires right-clicks at blocks in the z = 0 plane. It then checks the blocks, the held
 * items, the chat and the saved config. Time moves only through the stub scheduler's tick. JUnit 4
 * makes a fresh instance for each test, so every field starts over.
 */
package cyvirix;

import static org.bukkit.Material.*;
import static org.bukkit.inventory.EquipmentSlot.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.junit.Test;

public class CyviRixTest {
	Server server = new Server();
	World world = new World("world");
	CyviRix plugin = new CyviRix();
	Player p = player(world, "barrier.use");
	EquipmentSlot hand = HAND;

	/**
	 * Returns the file as the plugin left it, so a test can see the defaults that were written
	 * back.
	 */
	String enable(String config) throws Exception {
		File file = new File("target/config.yml");
		Files.write(file.toPath(), config.getBytes());
		plugin.init(server, new File("target"));
		plugin.onEnable();
		return new String(Files.readAllBytes(file.toPath()));
	}

	// Stands at 9.5 64 0.5 holding 3 barrier items
	Player player(World w, String... permissions) {
		Player p = new Player(new Location(w, 9.5, 64, 0.5), permissions);
		p.getInventory().setItem(HAND, new ItemStack(PRISMARINE_CRYSTALS, 3));
		return p;
	}

	// Right-clicks x y 0; true if cancelled
	boolean click(Player p, int x, int y) throws Exception {
		PlayerInteractEvent e = new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, p.getLocation().world.getBlockAt(x, y, 0));
		// A test can click with the off hand by assigning this field first.
		e.hand = hand;
		server.getPluginManager().callEvent(e);
		return e.isCancelled();
	}

	Material at(int x, int y) {
		return world.getBlockAt(x, y, 0).getType();
	}

	@Test
	public void enableWritesDefaultsAndUsesSetValues() throws Exception {
		String saved = enable("barrier-lifetime: 2\nmessages-enabled: false\n");
		assertEquals(13, saved.split("\n").length);
		assertTrue(saved.contains("barrier-lifetime: 2\n"));
		click(p, 0, 63);
		assertTrue(p.messages.isEmpty());
		// Lifetime 2 is 40 ticks: the barrier is still there after 39 ticks and gone after the
		// 40th.
		server.getScheduler().tick(39);
		assertEquals(OBSIDIAN, at(0, 64));
		server.getScheduler().tick(1);
		assertEquals(AIR, at(0, 64));
	}

	@Test
	public void placeStackAndDisable() throws Exception {
		enable("max-barrier-height: 2\n");
		click(p, 0, 63);
		assertEquals(2, p.getInventory().getItem(HAND).getAmount());
		assertEquals("§6[Barrier+] §aBarrier placed.", p.messages.get(0));
		click(p, 0, 64);
		// The top of a full column
		click(p, 0, 65);
		assertEquals(OBSIDIAN, at(0, 65));
		// With max height 2, the clicks on 63 and 64 filled 64 and 65, so the third click is
		// refused.
		assertTrue(p.messages.get(2).endsWith("too high or cannot be created."));
		click(p, 1, 63);
		assertNull(p.getInventory().getItem(HAND));
		p.getInventory().setItem(hand = OFF_HAND, new ItemStack(PRISMARINE_CRYSTALS, 1));
		click(p, 2, 63);
		assertNull(p.getInventory().getItem(OFF_HAND));
		world.getBlockAt(1, 64, 0).setType(STONE);
		// Disabling removes the barrier at (0, 65), but the block replaced by stone stays through
		// this and 300 more ticks.
		plugin.onDisable();
		assertEquals(AIR, at(0, 65));
		server.getScheduler().tick(300);
		assertEquals(STONE, at(1, 64));
	}

	@Test
	public void refusals() throws Exception {
		enable("");
		Player elsewhere = player(new World("myworld1"), "barrier.use"), denied = player(world);
		assertTrue(click(elsewhere, 0, 63));
		assertTrue(click(denied, 0, 63));
		assertTrue(elsewhere.messages.get(0).endsWith("disabled in this world."));
		assertTrue(denied.messages.get(0).endsWith("No permission."));
		// The player's spot, stone; another item, an empty hand
		click(p, 9, 63);
		click(p, 0, 62);
		p.getInventory().setItem(HAND, new ItemStack(STONE, 3));
		click(p, 0, 63);
		p.getInventory().setItem(HAND, null);
		click(p, 0, 63);
		// Only the player's spot and the stone click give a message; clicks with another item or
		// an empty hand are ignored silently.
		assertEquals(Collections.nCopies(2, "§6[Barrier+] §cCannot place barrier here."), p.messages);
	}
}
