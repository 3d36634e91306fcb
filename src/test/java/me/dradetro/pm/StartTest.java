/*
 * Checks what the plugin does at start: the default config, the command executors, the update
 * check with its join notice, and the 1.8 particle lockout. Update answers are files in the server
 * folder, which PluginTest sets as the update address.
 */
package me.dradetro.pm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

import standin.v1_12_R1.StandInServer;
import standin.v1_8_R3.OldServer;

class StartTest extends PluginTest {

	private static final String NOTICE = "chat: §f[§aPlayerMention§f] §cThere is a new update available, download it here: "
			+ "§6§lhttps://www.spigotmc.org/resources/playermention-now-with-1-10-support.8963";

	@Test
	void startWritesTheDefaultConfigAndGivesEachCommandItsExecutor() throws Exception {
		start();
		Map<String, Object> defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		assertEquals(defaults, saved());
		Set<String> commands = PlayerMention.getInstance().getDescription().getCommands().keySet();
		// plugin.yml declares 24 commands, and each must have an executor set at start.
		assertEquals(24, commands.size());
		for (String command : commands) {
			assertNotNull(PlayerMention.getInstance().getCommand(command).getExecutor(), command);
		}
	}

	@Test
	void updateCheckAtStart() throws Exception {
		// The test expects 9.9 to differ from the running version and 1.0 to match it. Null writes
		// no file, so the read fails and the check counts as up to date.
		String[][] answers = {{"9.9", "  §cThere is a new update available, download it here: §6https://www.spigotmc.org/resources/playermention-now-with-1-10-support.8963"},
				{"1.0", "            §aYou're up to date!"}, {null, "            §aYou're up to date!"}};
		for (String[] answer : answers) {
			// String.valueOf gives each answer, null included, its own server folder.
			File dir = new File(folder, String.valueOf(answer[0]));
			if (answer[0] != null) {
				new File(dir, "update").mkdirs();
				// The file name is the resource id that the update check appends to the address.
				Files.write(new File(dir, "update/8963").toPath(), (answer[0] + "\n").getBytes(StandardCharsets.UTF_8));
			}
			start(new StandInServer(dir));
			assertTrue(server.console.contains(answer[1]), answer[0] + ": " + server.console);
		}
	}

	@Test
	void joinNoticeReachesAnOpOnlyWhileUpdateMessageIsTrue() throws Exception {
		new File(folder, "update").mkdirs();
		Files.write(new File(folder, "update/8963").toPath(), "9.9".getBytes(StandardCharsets.UTF_8));
		start("join Alice op", "join Bob", "wait 99");
		assertEquals(Collections.emptyList(), got("Alice"));
		// The notice arrives on tick 100, not before, and only to the op.
		run("wait 1");
		assertEquals(Arrays.asList(NOTICE), got("Alice"));
		assertEquals(Collections.emptyList(), got("Bob"));
		edit("update-message", "false");
		// After the reload reads update-message: false, a new op gets nothing even after 100
		// ticks.
		run("/pmreload", "join Carol op", "wait 100");
		assertEquals(Collections.emptyList(), got("Carol"));
	}

	@Test
	void onA18ServerParticlesStayOff() throws Exception {
		start(new OldServer(folder), "join Alice op", "join Bob");
		// OldServer's package ends in v1_8_R3, so starting on it stores both particle settings as
		// disabled.
		assertEquals("disabled", saved().get("Particle"));
		assertEquals("disabled", saved().get("EveryoneParticle"));
		assertEquals(Arrays.asList("chat: §cParticles have been disabled for PlayerMention as you are running this plugin on a 1.8 server and particles are not supported for 1.8"), got("Alice"));
		assertEquals(Collections.emptyList(), got("Bob"));
		edit("Particle", "FLAME");
		// The reload turns the hand-set FLAME back into disabled. Bob has no pm.admin, yet he gets
		// the 1.8 refusal, not the permission one.
		run("/pmreload", "Bob /setparticle flame", "Bob /seteveryoneparticle flame");
		assertEquals("disabled", saved().get("Particle"));
		assertEquals(Arrays.asList("chat: §cYou cannot use this command because particles are not supported in 1.8!", "chat: /setparticle <particle>",
				"chat: §cYou cannot use this command because particles are not supported in 1.8!", "chat: /seteveryoneparticle <particle>"), got("Bob"));
	}
}
