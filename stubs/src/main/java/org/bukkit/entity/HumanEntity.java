// Stand-in of the Spigot 1.12.2 API: only what the plugin calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity extends CommandSender {
	InventoryView openInventory(Inventory inventory);
}
