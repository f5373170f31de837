package org.bukkit.configuration.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;

/** Stand-in for the Bukkit API: a configuration kept in a file, with defaults and their copying on save. */
public abstract class FileConfiguration extends ConfigurationSection {

	private final Options options = new Options();

	public class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}

	public abstract void loadFromString(String text) throws InvalidConfigurationException;

	public abstract String saveToString();

	public void load(File file) throws IOException, InvalidConfigurationException {
		load(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
	}

	public void load(Reader reader) throws IOException, InvalidConfigurationException {
		try (BufferedReader in = new BufferedReader(reader)) {
			loadFromString(in.lines().collect(Collectors.joining("\n")));
		}
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	/** What a save writes: with copyDefaults, the defaults the file lacks as well. */
	protected Map<String, Object> values() {
		// copyDefaults here changes only what a save writes; in Bukkit it also makes getKeys list
		// the default keys.
		return values(options.copyDefaults ? defaults : null);
	}
}
