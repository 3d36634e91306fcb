/*
 * Stores all arguments, joined with single spaces and with & colour codes converted, as
 * EveryoneMessage, saves the config and echoes the new value. A sender without pm.admin gets the
 * configured refusal, and nothing is stored.
 */
package commands;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class SetEveryoneMessage implements CommandExecutor {
	Plugin PM = PlayerMention.getInstance();
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < args.length; i++) {
			sb.append(args[i] + " ");
		}
		
		String message = sb.toString().trim();
		// & colour codes become § codes, e.g. "&eHi" becomes "§eHi".
		message = ChatColor.translateAlternateColorCodes('&', message);
		if(!sender.hasPermission("pm.admin")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
			// False makes the server follow the refusal with the command's usage line.
			return false;
		}
		// This is checked after the permission, so an unpermitted sender with no arguments sees
		// the refusal instead of this prompt.
		if(args.length == 0) {
			sender.sendMessage(ChatColor.RED+"Please specify a EveryoneMessage");
			return false;
		}
				PM.getConfig().set("EveryoneMessage", message);
				PM.saveConfig();
				sender.sendMessage(ChatColor.GREEN+"Successfully set the EveryoneMessage to '§r"+message+ChatColor.GREEN+"'");

		return true;
	}

}
