package gui;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The admin inventory that /pmgui opens: the item in slot i runs /disable + EFFECTS[i] for the
 * player who clicks it.
 */
public class GUI implements Listener {

	/**
	 * Static and replaced by each new GUI, so onClick matches only the inventory the latest GUI
	 * built.
	 */
	public static Inventory playermention;

	private static final String[] EFFECTS = {"Message", "Title", "ActionBar", "Particle", "Prefix",
			"EveryoneMessage", "EveryoneTitle", "EveryoneActionBar", "EveryoneParticle", "EveryonePrefix"};

	public GUI() {
		// Two rows of 9; the ten items fill slots 0 to 9 and the rest stay empty.
		playermention = Bukkit.createInventory(null, 18, "PlayerMention");
		for (int i = 0; i < EFFECTS.length; i++) {
			ItemStack item = new ItemStack(Material.BARRIER);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.RED + "Disable " + EFFECTS[i]);
			item.setItemMeta(meta);
			playermention.setItem(i, item);
		}
	}

	/**
	 * A click in this inventory takes nothing; on an item it runs that disable command, with its
	 * permission check and reply, as if the player had typed it.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		if (!e.getInventory().equals(playermention)) {
			return;
		}
		e.setCancelled(true);
		// A raw slot outside 0 to 9 runs nothing: an empty slot, the player's own inventory below,
		// or outside the window.
		if (e.getRawSlot() >= 0 && e.getRawSlot() < EFFECTS.length) {
			// Slot 1 gives "disabletitle".
			Bukkit.dispatchCommand(e.getWhoClicked(), "disable" + EFFECTS[e.getRawSlot()].toLowerCase());
		}
	}
}
