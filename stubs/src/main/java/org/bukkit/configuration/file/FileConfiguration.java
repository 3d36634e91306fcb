// Stand-in of the Spigot 1.12.2 API: only what the plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A flat YAML configuration: top-level keys, with defaults under them. */
public class FileConfiguration {
	/**
	 * A dotted path is one flat key here, unlike Spigot, which nests sections at each dot.
	 */
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	/** The value as text (a YAML true reads "true"), else the default's, else null. */
	public String getString(String path) {
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : value.toString();
	}

	public void set(String path, Object value) {
		if (value == null) {
			values.remove(path);
		} else {
			values.put(path, value);
		}
	}

	public FileConfigurationOptions options() {
		return options;
	}

	/** Reads the file, if there is one, and the defaults, if given. */
	public void load(File file, InputStream defaultsStream) throws IOException {
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				read(in, values);
			}
		}
		if (defaultsStream != null) {
			try (InputStream in = defaultsStream) {
				read(in, defaults);
			}
		}
	}

	public void save(File file) throws IOException {
		Map<String, Object> out = new LinkedHashMap<>();
		if (options.copyDefaults()) {
			out.putAll(defaults);
		}
		out.putAll(values);
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(dumper).dump(out, writer);
		}
	}

	private static void read(InputStream in, Map<String, Object> into) {
		Map<String, Object> map = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
		if (map != null) {
			into.putAll(map);
		}
	}
}
