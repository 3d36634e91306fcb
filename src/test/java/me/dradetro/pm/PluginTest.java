package me.dradetro.pm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import standin.v1_12_R1.StandInServer;

/** Runs the plugin as the stand-in server loads it, in a fresh folder, and reads what it did. */
abstract class PluginTest {
	/**
	 * JUnit gives each test its own empty folder.
	 */
	@TempDir
	File folder;
	StandInServer server;

	/** The update service answers from update/8963 in the server's folder, which a test may write. */
	void start(StandInServer fresh, String... lines) throws Exception {
		// Set before load, as the plugin checks for an update while starting.
		System.setProperty("pm.update.url", "file:" + fresh.getWorldContainer().getAbsolutePath() + "/update/");
		server = fresh;
		server.load(getClass().getClassLoader());
		run(lines);
	}

	void start(String... lines) throws Exception {
		start(new StandInServer(folder), lines);
	}

	void run(String... lines) {
		for (String line : lines) {
			server.handle(line);
		}
	}

	List<String> got(String player) {
		return server.getPlayer(player).received;
	}

	String lastConsoleLine() {
		return server.console.get(server.console.size() - 1);
	}

	File configFile() {
		return new File(server.getWorldContainer(), "plugins/PlayerMention/config.yml");
	}

	Map<String, Object> saved() throws IOException {
		try (InputStream in = new FileInputStream(configFile())) {
			// Reads config.yml from disk, so it shows only what the plugin saved.
			return new Yaml().load(in);
		}
	}

	void edit(String key, String value) throws IOException {
		String text = new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8);
		// (?m) anchors at each line, so only the line starting with that key is replaced; a
		// missing key leaves the file as it was.
		text = text.replaceAll("(?m)^" + key + ":.*$", key + ": " + value);
		Files.write(configFile().toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
