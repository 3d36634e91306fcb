// Stand-in of the Spigot 1.12.2 API: only what the plugin calls.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;

public interface Player extends HumanEntity {
	String getDisplayName();

	Player getPlayer();

	Location getLocation();

	void playSound(Location location, Sound sound, float volume, float pitch);

	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);

	void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

	Spigot spigot();

	class Spigot {
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			// Spigot sends the components; this stub throws.
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}
