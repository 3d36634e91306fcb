package events;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Tells an admin who joins a 1.8 server that particles are off, as onEnable tells the console.
 */
public class ServerCheck implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// A prefix match, so any v1_8_ revision counts; only holders of pm.admin are told.
		if (PlayerMention.nmsver.startsWith("v1_8_") && e.getPlayer().hasPermission("pm.admin")) {
			e.getPlayer().sendMessage(ChatColor.RED + "Particles have been disabled for PlayerMention as you are running this plugin on a 1.8 server and particles are not supported for 1.8");
		}
	}
}
