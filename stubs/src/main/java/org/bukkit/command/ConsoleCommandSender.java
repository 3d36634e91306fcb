// Stand-in of the Spigot 1.12.2 API: only what the plugin calls.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
