/*
 * Drives the plugin's commands through the test server and checks the replies, the saved
 * config.yml and what a later mention delivers. In a script, "Alice /cmd" runs a command as Alice,
 * "Alice text" chats, and a bare "/cmd" runs from the console. got() and the console list keep
 * each line in arrival order, so many checks read from their ends.
 */
package me.dradetro.pm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import gui.GUI;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {

	/**
	 * The twelve commands that take a value; only the no-argument test uses this list.
	 */
	private static final String[] SET_COMMANDS = {"setmessage", "settitle", "setsubtitle", "setactionbar", "setparticle", "setprefix",
			"seteveryonemessage", "seteveryonetitle", "seteveryonesubtitle", "seteveryoneactionbar", "seteveryoneparticle", "seteveryoneprefix"};

	@Test
	void setCommandsStoreTheirValueAndTheNextMentionShowsIt() throws Exception {
		// Alice is op, so she passes every pm.admin check; Bob holds only pm.receive and is the
		// one mentioned.
		start("join Alice op", "join Bob pm.receive", "Alice /setmessage &aM %player%", "Alice /settitle &aT", "Alice /setsubtitle &aS",
				"Alice /setactionbar &aA %nick%", "Alice /setparticle heart", "Alice /setprefix &a[%player%]",
				"Alice /seteveryonemessage &aEM", "Alice /seteveryonetitle &aET", "Alice /seteveryonesubtitle &aES",
				"Alice /seteveryoneactionbar &aEA", "Alice /seteveryoneparticle flame", "Alice /seteveryoneprefix &a@all");
		// The reply wraps the value as §r…§a, so "&aET" comes back as '§r§aET§a'.
		assertTrue(got("Alice").contains("chat: §aSuccessfully set the EveryoneTitle to '§r§aET§a'"), got("Alice").toString());
		// Stored values have & turned into § and keep %player% and %nick% unreplaced; particle
		// names are upper-cased, so heart becomes HEART.
		String[][] stored = {{"Message", "§aM %player%"}, {"Title", "§aT"}, {"SubTitle", "§aS"}, {"ActionBar", "§aA %nick%"},
				{"Particle", "HEART"}, {"Prefix", "§a[%player%]"}, {"EveryoneMessage", "§aEM"}, {"EveryoneTitle", "§aET"},
				{"EveryoneSubTitle", "§aES"}, {"EveryoneActionBar", "§aEA"}, {"EveryoneParticle", "FLAME"}, {"EveryonePrefix", "§a@all"}};
		Map<String, Object> saved = saved();
		for (String[] value : stored) {
			assertEquals(value[1], saved.get(value[0]), value[0]);
		}
		run("Alice hi @everyone bob", "wait 1");
		// Everyone effects come before the personal ones. %player% and %nick% in the message and
		// action bar become the sender, Alice, while %player% in Prefix becomes the mentioned Bob,
		// so "bob" turns into "§a[Bob]" and @everyone into "§a@all".
		assertEquals(Arrays.asList("sound: BLOCK_NOTE_PLING", "chat: §aEM", "title: §aET | subtitle: §aES", "actionbar: §aEA",
				"sound: ENTITY_EXPERIENCE_ORB_PICKUP", "chat: §aM Alice", "title: §aT | subtitle: §aS", "actionbar: §aA Alice",
				"chat: <Alice> hi §a@all §a[Bob]", "particles: FLAME x120", "particles: HEART x120"), got("Bob"));
	}

	@Test
	void pmReloadReadsAHandEdit() throws Exception {
		start("join Alice op", "join Bob pm.receive");
		// Rewrites the Message line of config.yml on disk, so only a reread can pick it up.
		edit("Message", "edited");
		run("/pmreload", "Alice hi bob");
		// Second to last because Alice's chat line reaches the console after the reload reply.
		assertEquals("§aSuccessfully reloaded PlayerMention.", server.console.get(server.console.size() - 2));
		// Index 1 follows the mention sound at index 0.
		assertEquals("chat: edited", got("Bob").get(1));
	}

	@Test
	void pmGuiOpensAndAClickRunsThatDisableCommand() throws Exception {
		start("join Alice op", "Alice /pmgui");
		assertTrue(got("Alice").get(0).startsWith("inventory: PlayerMention | 0: BARRIER §cDisable Message | 1: BARRIER §cDisable Title | "), got("Alice").get(0));
		assertTrue(got("Alice").get(0).endsWith(" | 9: BARRIER §cDisable EveryonePrefix"), got("Alice").get(0));
		// Slot 1 holds the Title item, so this runs /disabletitle as Alice.
		run("click Alice 1");
		assertEquals("chat: §aSuccessfully disabled the Title/SubTitle.", got("Alice").get(1));
		assertEquals("disabled", saved().get("Title"));

		// Slot 15 lies inside the 18-slot inventory but past the ten items, so the click is
		// cancelled without running a command.
		InventoryClickEvent empty = new InventoryClickEvent(server.getPlayer("Alice"), GUI.playermention, 15);
		InventoryClickEvent other = new InventoryClickEvent(server.getPlayer("Alice"), Bukkit.createInventory(null, 18, "Other"), 1);
		server.callEvent(empty);
		server.callEvent(other);
		assertTrue(empty.isCancelled(), "nothing can be taken from the admin inventory");
		assertFalse(other.isCancelled());
		// Still two lines: neither extra click produced a reply.
		assertEquals(2, got("Alice").size());
	}

	/** Every command is an admin command: without pm.admin it refuses, changes nothing, and the usage line follows. */
	@Test
	void withoutPmAdminEachCommandIsRefused() throws Exception {
		start("join Bob");
		byte[] before = Files.readAllBytes(configFile().toPath());
		for (String command : PlayerMention.getInstance().getDescription().getCommands().keySet()) {
			// flame suits every command that takes a value, so a missing or bad argument can't be
			// what refuses it.
			run("Bob /" + command + " flame");
			List<String> bob = got("Bob");
			// The refusal is second to last because the usage line follows it.
			assertEquals("chat: §cYou do not have permission to do that.", bob.get(bob.size() - 2), command);
			assertTrue(bob.get(bob.size() - 1).startsWith("chat: /" + command), command);
		}
		assertTrue(Arrays.equals(before, Files.readAllBytes(configFile().toPath())));
	}

	@Test
	void setCommandsWithoutArgumentsStoreNothing() throws Exception {
		start();
		byte[] before = Files.readAllBytes(configFile().toPath());
		for (String command : SET_COMMANDS) {
			run("/" + command);
			String refusal = server.console.get(server.console.size() - 2);
			assertTrue(refusal.startsWith("§cPlease specify a"), command + ": " + refusal);
		}
		assertTrue(Arrays.equals(before, Files.readAllBytes(configFile().toPath())));
	}

	@Test
	void particleCommandsAcceptOnlyKnownNames() throws Exception {
		start("/setparticle sparkle", "/seteveryoneparticle sparkle");
		// Unknown names leave the defaults, FLAME and HEART, in place.
		assertEquals("FLAME", saved().get("Particle"));
		assertEquals("HEART", saved().get("EveryoneParticle"));
		assertEquals(2, server.console.stream().filter(line -> line.equals("§cThat is not a particle type! Here is a list of particles!")).count());
		assertEquals("/seteveryoneparticle <particle>", lastConsoleLine());
		// Lower-case known names are accepted and stored upper-cased.
		run("/setparticle end_rod", "/seteveryoneparticle villager_happy");
		assertEquals("END_ROD", saved().get("Particle"));
		assertEquals("VILLAGER_HAPPY", saved().get("EveryoneParticle"));
	}
}
