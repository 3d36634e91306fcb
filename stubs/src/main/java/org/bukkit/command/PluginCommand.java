// Stand-in of the Spigot 1.12.2 API: only what the plugin calls.
package org.bukkit.command;

public final class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String usage) {
		this.usage = usage == null ? "" : usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	/** Runs the executor; when it returns false, the sender gets the usage line from plugin.yml. */
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// Unlike Spigot, no enabled or permission check first.
		boolean success = executor.onCommand(sender, this, commandLabel, args);
		if (!success && !usage.isEmpty()) {
			for (String line : usage.replace("<command>", commandLabel).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return success;
	}
}
