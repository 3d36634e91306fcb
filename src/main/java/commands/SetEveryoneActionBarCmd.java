/*
 * Stores an admin-given text under the EveryoneActionBar config key by joining all arguments with
 * single spaces, translating & colour codes and saving the config.
 */
package commands;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class SetEveryoneActionBarCmd implements CommandExecutor {
	Plugin PM = PlayerMention.getInstance();
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < args.length; i++) {
			sb.append(args[i] + " ");
		}
		
		// The text is built and translated before any check, but it is only used once the
		// permission and non-empty checks below have passed. With no arguments it is simply the
		// empty string.
		String actionbar = sb.toString().trim();
		actionbar = ChatColor.translateAlternateColorCodes('&', actionbar);
		if(!sender.hasPermission("pm.admin")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
			return false;
		}
		if(args.length == 0) {
			sender.sendMessage(ChatColor.RED+"Please specify an EveryoneActionBar");
			return false;
		}
				PM.getConfig().set("EveryoneActionBar", actionbar);
				PM.saveConfig();
				// The §r clears formatting so the new text shows as it will appear, and GREEN
				// recolours the closing quote.
				sender.sendMessage(ChatColor.GREEN+"Successfully set the EveryoneActionBar to '§r"+actionbar+ChatColor.GREEN+"'");

		return true;
	}
}
