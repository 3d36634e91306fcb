/*
 * Turns off both the everyone title and subtitle for admins by writing "disabled" under the
 * EveryoneTitle key and saving the config.
 */
package commands;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class EveryoneDisableTitle implements CommandExecutor{
	Plugin PM = PlayerMention.getInstance();
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Refused senders change nothing; they receive the configured denial text with & codes
		// translated, and false adds the usage line from the server.
		if(!sender.hasPermission("pm.admin")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
			return false;
		}
			PM.getConfig().set("EveryoneTitle", "disabled");
			PM.saveConfig();
			sender.sendMessage(ChatColor.GREEN+"Successfully disabled the EveryoneTitle/SubTitle.");
		return true;
	}
}
