package commands;

import gui.GUI;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PmGUI implements CommandExecutor{

	/**
	 * Only a player can be shown the inventory, so another sender gets the usage line; the
	 * inventory shown is the one held in the static GUI.playermention field.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			return false;
		}
		Player cs = (Player) sender;
		Plugin PM = PlayerMention.getInstance();
		if(!sender.hasPermission("pm.admin")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
			return false;
		}
		cs.openInventory(GUI.playermention);
		return true;
	}

}
