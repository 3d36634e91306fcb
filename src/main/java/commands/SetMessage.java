package commands;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Sets the mention message from all arguments joined with single spaces, with '&' colour codes
 * converted before saving.
 */
public class SetMessage implements CommandExecutor {
	
	/**
	 * Read once, when this executor is constructed.
	 */
	Plugin PM = PlayerMention.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// With no arguments this builds an empty message, but the length check below returns
		// before it is stored.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < args.length; i++) { sb.append(args[i]).append(" "); }
		String message = ChatColor.translateAlternateColorCodes('&', sb.toString().trim());

		if (sender.hasPermission("pm.admin")) {
			// Only pm.admin holders reach this prompt; others are refused before the argument
			// count is looked at.
			if(args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Please specify a Message");
				return false;
			}
				PM.getConfig().set("Message", message);
				// Written to config.yml at once, so a reload keeps the value.
				PM.saveConfig();
				// The reset code keeps the green confirmation colour off the shown message, and the
				// trailing green restores it for the closing quote.
				sender.sendMessage(ChatColor.GREEN + "Successfully set the Message to '§r" + message
						+ ChatColor.GREEN + "'");
				return true;
			} else {
				// Returning false also makes the server send the command's usage line.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
				return false;
			}
	}

}
