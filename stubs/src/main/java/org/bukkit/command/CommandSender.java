// Stand-in of the Spigot 1.12.2 API: only what the plugin calls.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);

	boolean hasPermission(String name);

	boolean isOp();
}
