// Stand-in for Bukkit.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<Long> due = new ArrayList<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private long tick;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		due.add(tick + delay);
		tasks.add(task);
		// The returned id is the pending-task count, so ids can repeat, unlike Bukkit's.
		return tasks.size();
	}

	public void tick() {
		tick++;
		for (int i = 0; i < tasks.size(); i++)
			if (due.get(i) <= tick) {
				due.remove(i);
				tasks.remove(i--).run();
			}
	}
}
