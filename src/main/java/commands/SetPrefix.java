/*
 * Lets pm.admin holders store a prefix under "Prefix", translating & colour codes and saving the
 * config at once; others get the configured denial message.
 */
package commands;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class SetPrefix implements CommandExecutor {
	
	Plugin PM = PlayerMention.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender.hasPermission("pm.admin")) {
			if(args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Please specify a Prefix");
				return false;
			}
				// Only the first argument is used, so a prefix cannot contain spaces; the stored
				// value already holds section-sign codes.
				PM.getConfig().set("Prefix", ChatColor.translateAlternateColorCodes('&', args[0]));
				PM.saveConfig();
				// The §r reset lets the prefix show its own colours before green resumes.
				sender.sendMessage(ChatColor.GREEN + "Successfully set the Prefix to '§r" + ChatColor.translateAlternateColorCodes('&', args[0])
						+ ChatColor.GREEN + "'");
				return true;
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
				return false;
			}
	}

}
