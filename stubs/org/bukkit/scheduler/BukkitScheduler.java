// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private long now;
	private final Map<Runnable, Long> due = new LinkedHashMap<>();

	/**
	 * Scheduling the same Runnable again keeps only its latest time, where Bukkit runs both tasks.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) { due.put(task, now + Math.max(delay, 1)); }

	public void tick(long ticks) {
		while(ticks-- > 0) {
			now++;
			for(Runnable task : new ArrayList<>(due.keySet()))
				if(due.remove(task, now)) task.run();
		}
	}
}
