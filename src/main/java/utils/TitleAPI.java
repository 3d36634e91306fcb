package utils;

import org.bukkit.entity.Player;

public class TitleAPI {

	/**
	 * Shows the title with its subtitle; the times are in ticks.
	 */
	public static void sendFullTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		// Bukkit's sendTitle takes the texts before the times.
		player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
	}
}
