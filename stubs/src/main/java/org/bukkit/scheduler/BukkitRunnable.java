// Stand-in of the Spigot 1.12.2 API: only what the plugin calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		task = Bukkit.getServer().getScheduler().runTaskTimer(plugin, (Runnable) this, delay, period);
		return task;
	}

	public synchronized void cancel() {
		// Unscheduled, this throws NullPointerException; Bukkit throws IllegalStateException.
		task.cancel();
	}
}
