// Stand-in player, not a real client: each thing that it receives is kept and printed as one line
// under its name.
package standin.v1_12_R1;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class StandInPlayer implements Player {
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final Map<Particle, Integer> particles = new TreeMap<>();
	private boolean op;
	Inventory openInventory;
	/** Each thing received, as "kind: text". */
	public final List<String> received = new ArrayList<>();

	public StandInPlayer(String name) {
		this.name = name;
	}

	/** "op" makes this player an op, who holds every permission; any other word is one permission. */
	public void grant(String permission) {
		if (permission.equals("op")) {
			op = true;
		} else {
			permissions.add(permission);
		}
	}

	private void receive(String kind, String text) {
		received.add(kind + ": " + text);
		System.out.println("[" + name + "] " + kind + ": " + text);
	}

	/** The particles spawned for this player in the tick that ends, one line for each kind. */
	void showParticles() {
		for (Map.Entry<Particle, Integer> spawned : particles.entrySet()) {
			receive("particles", spawned.getKey() + " x" + spawned.getValue());
		}
		particles.clear();
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public Player getPlayer() {
		return this;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		receive("chat", message);
	}

	public Location getLocation() {
		// Always this fixed point here; on a server it is where the player stands.
		return new Location(0, 64, 0);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Location, volume and pitch are ignored here; only the sound's name is kept.
		receive("sound", sound.name());
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		// Counts calls, not the count argument: one call asking for 50 particles adds 1. Location
		// and offsets are ignored.
		particles.merge(particle, 1, Integer::sum);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		// The three timings are ignored here.
		receive("title", title + " | subtitle: " + subtitle);
	}

	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void sendMessage(ChatMessageType position, BaseComponent... components) {
				receive(position == ChatMessageType.ACTION_BAR ? "actionbar" : "chat", BaseComponent.toLegacyText(components));
			}
		};
	}

	public InventoryView openInventory(Inventory inventory) {
		openInventory = inventory;
		StringBuilder items = new StringBuilder(inventory.getTitle());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				items.append(" | ").append(slot).append(": ").append(item.getType()).append(' ').append(item.getItemMeta().getDisplayName());
			}
		}
		receive("inventory", items.toString());
		return new InventoryView() {
		};
	}
}
