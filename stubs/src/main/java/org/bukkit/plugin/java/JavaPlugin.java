// Stand-in of the Spigot 1.12.2 API: only what the plugin calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Set up in its own constructor, before the subclass's field initialisers run: its server is the
 * one that loads it, its description the plugin.yml beside its classes, its data folder
 * plugins/<name>/ in the server's folder.
 */
public abstract class JavaPlugin implements Plugin {
	private final Server server = Bukkit.getServer();
	private final PluginDescriptionFile description = new PluginDescriptionFile(getResource("plugin.yml"));
	private final File configFile = new File(server.getWorldContainer(), "plugins/" + description.getName() + "/config.yml");
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public JavaPlugin() {
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			Object usage = command.getValue() == null ? null : command.getValue().get("usage");
			commands.put(command.getKey(), new PluginCommand(usage == null ? null : usage.toString()));
		}
	}

	public final Server getServer() {
		return server;
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	/** Only the commands that plugin.yml declares; null for others. */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads config.yml from the data folder, with the jar's config.yml as defaults. */
	@Override
	public void reloadConfig() {
		config = new FileConfiguration();
		try {
			config.load(configFile, getResource("config.yml"));
		} catch (IOException e) {
			// Bukkit logs a failed load and goes on with defaults; this stub throws.
			throw new IllegalStateException("Cannot load " + configFile, e);
		}
	}

	@Override
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			System.err.println("Could not save config to " + configFile + ": " + e);
		}
	}

	public void onEnable() {
	}
}
