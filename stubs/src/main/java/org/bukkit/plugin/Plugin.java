// Stand-in of the Spigot 1.12.2 API: only what the plugin calls.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	FileConfiguration getConfig();

	void saveConfig();

	void reloadConfig();
}
