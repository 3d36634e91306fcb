/*
 * Turns the particle off for admins by writing "disabled" under the Particle config key and saving
 * the config to disk.
 */
package commands;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class DisableParticle implements CommandExecutor{
	Plugin PM = PlayerMention.getInstance();
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Only pm.admin holders reach the write below; anyone else gets the configured denial
		// message, colour-translated, and a false return that shows the usage line.
		if(!sender.hasPermission("pm.admin")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
			return false;
		}
		PM.getConfig().set("Particle", "disabled");
		PM.saveConfig();
		sender.sendMessage(ChatColor.GREEN+"Successfully disabled the Particle.");
		return true;
	}

}
