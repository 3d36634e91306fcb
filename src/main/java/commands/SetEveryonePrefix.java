/*
 * Sets the EveryonePrefix config value from the first command argument, turning & colour codes
 * into section codes, then saves the config.
 */
package commands;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class SetEveryonePrefix implements CommandExecutor {
	Plugin PM = PlayerMention.getInstance();
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if(!sender.hasPermission("pm.admin")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
			return false;
		}
		if(args.length == 0) {
			sender.sendMessage(ChatColor.RED+"Please specify a EveryonePrefix");
			return false;
		}
				// Only args[0] is kept, so "&c[VIP] extra" stores "§c[VIP]" and drops "extra"; a
				// prefix with spaces cannot be set this way.
				PM.getConfig().set("EveryonePrefix", ChatColor.translateAlternateColorCodes('&', args[0]));
				PM.saveConfig();
				// The reply repeats the same translation so the sender sees what was saved, with
				// §r first so the prefix shows in its own colours.
				sender.sendMessage(ChatColor.GREEN+"Successfully set the EveryonePrefix to '§r"+ChatColor.translateAlternateColorCodes('&', args[0])+ChatColor.GREEN+"'");

		return true;
	}

}
