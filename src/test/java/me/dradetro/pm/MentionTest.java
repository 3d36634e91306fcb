/*
 * Checks what a chat mention delivers for a single name and for @everyone: sound, message, title,
 * action bar, particles and the rewritten chat line. Each test gives players chosen permissions
 * and compares the lines each one received, in order.
 */
package me.dradetro.pm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.v1_12_R1.StandInServer;

class MentionTest extends PluginTest {

	@Test
	void mentionReachesTheNamedPlayerAndTheChatLineCarriesThePrefix() throws Exception {
		start("join Alice pm.use", "join Bob pm.receive", "join Carol pm.receive", "Alice hello bob", "wait 40");
		List<String> bob = got("Bob");
		// The chat line comes last, with "bob" rewritten as the player's own name between the
		// prefix and a reset.
		assertEquals(Arrays.asList("sound: ENTITY_EXPERIENCE_ORB_PICKUP", "chat: §eAlice §7mentioned you!",
				"title: §bAlice | subtitle: §7mentioned you", "actionbar: §eAlice §7mentioned you",
				"chat: <Alice> hello §b@Bob§r"), bob.subList(0, 5));
		// Every line after the first five is one tick of particles.
		int particleTicks = bob.size() - 5;
		assertTrue(particleTicks >= 30 && bob.subList(5, bob.size()).stream().allMatch(line -> line.startsWith("particles: FLAME x")), bob.toString());
		run("wait 40");
		// Another 40 ticks add nothing, so the particle timer has ended.
		assertEquals(5 + particleTicks, got("Bob").size(), "the particle timer stops by itself");
		assertEquals(Arrays.asList("chat: <Alice> hello §b@Bob§r"), got("Carol"));
	}

	@Test
	void everyoneReachesEachOnlinePlayer() throws Exception {
		// Bob holds no permission yet still gets every @everyone effect, as does the sender.
		start("join Alice pm.use pm.everyone", "join Bob", "join Carol pm.receive", "Alice hi @everyone", "wait 1");
		for (String name : new String[] {"Alice", "Bob", "Carol"}) {
			assertEquals(Arrays.asList("sound: BLOCK_NOTE_PLING", "chat: §eAlice §7mentioned everyone!",
					"title: §c@everyone | subtitle: §7from Alice", "actionbar: §eAlice §7mentioned everyone"), got(name).subList(0, 4));
			// Index 4 is the chat line, so index 5 is the first particle tick.
			assertTrue(got(name).get(5).startsWith("particles: HEART x"), got(name).toString());
		}
	}

	@Test
	void chatLineCarriesTheNamePrefixesAndTheEveryonePrefix() throws Exception {
		start("join Alice op", "join Bobby pm.receive", "join Bob pm.receive", "Alice hi @everyone bob");
		String line = lastConsoleLine();
		assertTrue(line.startsWith("<Alice> hi §c") && line.contains("@everyone§r") && line.endsWith(" §b@Bob§r"), line);
		run("Alice bobby and bob");
		// Bobby's prefix covers the whole name, and Bob's does not also match inside it.
		assertEquals("<Alice> §b@Bobby§r and §b@Bob§r", lastConsoleLine(), "a name inside a longer name keeps its own prefix");
	}

	/** Each disable command stores "disabled" and its effect stops, while every other effect still arrives. */
	@Test
	void disabledEffectIsSkippedWhileTheOthersArrive() throws Exception {
		String[][] effects = {{"Message", "chat: §eAlice §7mentioned you!"}, {"Title", "title: §bAlice"},
				{"ActionBar", "actionbar: §eAlice §7mentioned you"}, {"Particle", "particles: FLAME"}, {"Prefix", "§b@Bob§r"},
				{"EveryoneMessage", "chat: §eAlice §7mentioned everyone!"}, {"EveryoneTitle", "title: §c@everyone"},
				{"EveryoneActionBar", "actionbar: §eAlice §7mentioned everyone"}, {"EveryoneParticle", "particles: HEART"},
				{"EveryonePrefix", "hi §c"}};
		for (String[] disabled : effects) {
			// A separate folder for each effect starts every run from the default config.
			start(new StandInServer(new File(folder, disabled[0])), "join Alice op", "join Bob pm.receive",
					"/disable" + disabled[0].toLowerCase(), "Alice hi @everyone bob", "wait 1");
			assertEquals("disabled", saved().get(disabled[0]));
			String bob = String.join("\n", got("Bob"));
			assertTrue(bob.startsWith("sound: BLOCK_NOTE_PLING"), bob);
			for (String[] effect : effects) {
				// effect != disabled compares rows by identity, so it is true for every row but
				// the disabled one.
				assertEquals(effect != disabled, bob.contains(effect[1]), disabled[0] + " disabled, " + effect[0] + ":\n" + bob);
			}
		}
	}

	@Test
	void permissionsGateTheSenderAndTheReceiver() throws Exception {
		// Alice lacks pm.use, so her mention does nothing. Carol has pm.use but not pm.everyone,
		// so only Dave's name is rewritten, and Dave, without pm.receive, gets no effects.
		start("join Alice", "join Bob pm.receive", "join Carol pm.use", "join Dave",
				"Alice hi @everyone bob", "Carol hi dave @everyone", "wait 40");
		List<String> chatOnly = Arrays.asList("chat: <Alice> hi @everyone bob", "chat: <Carol> hi §b@Dave§r @everyone");
		for (String name : new String[] {"Alice", "Bob", "Carol", "Dave"}) {
			assertEquals(chatOnly, got(name));
		}
	}
}
