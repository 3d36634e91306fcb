// Stand-in of the Spigot 1.12.2 API: only what the plugin calls.
package org.bukkit;

/** The sounds that the shipped config.yml names. */
public enum Sound {
	BLOCK_NOTE_PLING, ENTITY_EXPERIENCE_ORB_PICKUP
}
