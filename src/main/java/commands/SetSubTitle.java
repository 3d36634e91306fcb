/*
 * Joins all arguments into one subtitle and translates & colour codes. For pm.admin holders it
 * saves the result under "SubTitle" and writes the config; others get the configured denial
 * message.
 */
package commands;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class SetSubTitle implements CommandExecutor {
	
	Plugin PM = PlayerMention.getInstance();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		StringBuilder sb = new StringBuilder();
		// Each word gets a trailing space that the trim then drops, e.g. &aHi and there become
		// §aHi there; this runs before the permission check.
		for (int i = 0; i < args.length; i++) { sb.append(args[i]).append(" "); }
		String subtitle = ChatColor.translateAlternateColorCodes('&', sb.toString().trim());

		if (sender.hasPermission("pm.admin")) {
			// With no arguments the joined text is empty, and this check stops it being saved.
			if(args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Please specify a subtitle.");
				return false;
			}
				PM.getConfig().set("SubTitle", subtitle);
				PM.saveConfig();
				sender.sendMessage(ChatColor.GREEN + "Successfully set the subtitle to '§r" + subtitle
						+ ChatColor.GREEN + "'");
				return true;
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
				return false;
			}
	}

}
