// Stand-in of the Spigot 1.12.2 API: only what the plugin calls.
package org.bukkit.command;

public abstract class Command {
	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
