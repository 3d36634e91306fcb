// Stand-in of the Spigot 1.12.2 API: only what the plugin calls.
package org.bukkit.inventory;

public interface Inventory {
	int getSize();

	String getTitle();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);
}
