// Stand-in of the Spigot 1.12.2 API: only what the plugin calls.
package org.bukkit.event;

public abstract class Event {
}
