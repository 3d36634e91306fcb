/*
 * Reloads the plugin's config from disk for admins, but first forces both particle settings to
 * "disabled" and saves them when the server runs a 1.8 build.
 */
package commands;

import me.dradetro.pm.PlayerMention;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class PMReload implements CommandExecutor {
	public static String nmsver;
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Plugin PM = PlayerMention.getInstance();
		// The last package segment of the server class names the build, so
		// "org.bukkit.craftbukkit.v1_8_R3" gives "v1_8_R3". It is set in this static field before
		// the permission check, so denied calls also set it.
		nmsver = Bukkit.getServer().getClass().getPackage().getName();
		nmsver = nmsver.substring(nmsver.lastIndexOf(".")+1);
		if(!sender.hasPermission("pm.admin")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
			return false;
		}
		if (nmsver.startsWith("v1_8_")) {
			PM.getConfig().set("Particle", "disabled");
			PM.getConfig().set("EveryoneParticle", "disabled");
			// The save has to come before reloadConfig, which reads the file back from disk;
			// otherwise the two disabled values would be lost.
			PM.saveConfig();
		}
			PM.reloadConfig();
			sender.sendMessage(ChatColor.GREEN+"Successfully reloaded PlayerMention.");

		return true;
	}
	
}
