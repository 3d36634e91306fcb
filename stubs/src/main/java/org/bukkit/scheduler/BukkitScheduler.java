// Stand-in of the Spigot 1.12.2 API: only what the plugin calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Tasks run on the server's tick clock, 20 ticks a second. */
public interface BukkitScheduler {
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

	BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);
}
