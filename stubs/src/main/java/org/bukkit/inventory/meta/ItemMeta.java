// Stand-in of the Spigot 1.12.2 API: only what the plugin calls.
package org.bukkit.inventory.meta;

public interface ItemMeta {
	String getDisplayName();

	void setDisplayName(String name);
}
