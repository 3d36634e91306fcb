// Stand-in of the Spigot 1.12.2 API: only what the plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
	public PlayerJoinEvent(Player playerJoined) {
		super(playerJoined);
	}
}
