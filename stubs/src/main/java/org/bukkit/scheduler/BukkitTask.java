// Stand-in of the Spigot 1.12.2 API: only what the plugin calls.
package org.bukkit.scheduler;

public interface BukkitTask {
	void cancel();
}
