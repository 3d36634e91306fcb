/*
 * Stores an admin-given action bar text under the ActionBar config key by joining every argument
 * into one colour-coded string, then saves the config.
 */
package commands;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class SetActionBarCmd implements CommandExecutor {
	Plugin PM = PlayerMention.getInstance();
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		StringBuilder sb = new StringBuilder();
		// Each argument gets a trailing space and trim removes the final one. For example,
		// ["&aHi", "there"] becomes "&aHi there", and colour translation then makes it "§aHi
		// there".
		for (int i = 0; i < args.length; i++) {
			sb.append(args[i] + " ");
		}
		
		String actionbar = sb.toString().trim();
		actionbar = ChatColor.translateAlternateColorCodes('&', actionbar);
		if(!sender.hasPermission("pm.admin")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
			return false;
		}
		if(args.length == 0) {
			sender.sendMessage(ChatColor.RED+"Please specify an ActionBar");
			return false;
		}
				PM.getConfig().set("ActionBar", actionbar);
				PM.saveConfig();
				// The §r resets formatting so the stored text shows in its own colours, and GREEN
				// restores the colour for the closing quote.
				sender.sendMessage(ChatColor.GREEN+"Successfully set the ActionBar to '§r"+actionbar+ChatColor.GREEN+"'");

		return true;
	}
}
