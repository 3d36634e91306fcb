// Stand-in of the Spigot 1.12.2 API: only what the plugin calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private String displayName;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	/** A copy: changes reach the item through setItemMeta, as on a server. */
	public ItemMeta getItemMeta() {
		// Unlike Bukkit, this gives a meta even for AIR.
		ItemMeta meta = new ItemMeta() {
			private String name;

			public String getDisplayName() {
				return name;
			}

			public void setDisplayName(String name) {
				this.name = name;
			}
		};
		meta.setDisplayName(displayName);
		return meta;
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		displayName = itemMeta.getDisplayName();
		return true;
	}
}
