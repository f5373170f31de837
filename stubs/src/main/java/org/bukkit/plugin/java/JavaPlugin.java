package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Stand-in for the Bukkit API: the base of a plug-in. Its data folder is plugins/<name>; getConfig() reads
 * config.yml there, with the jar's config.yml as its defaults.
 */
public abstract class JavaPlugin {

	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	/** Called by the stand-in server before onEnable. */
	public final void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new YamlConfiguration();
		File file = new File(dataFolder, "config.yml");
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			if (file.exists()) {
				config.load(file);
			}
			if (in != null) {
				FileConfiguration defaults = new YamlConfiguration();
				defaults.load(new InputStreamReader(in, StandardCharsets.UTF_8));
				config.setDefaults(defaults);
			}
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	/** Copies a file of the plug-in jar into the data folder; one already there stays unless replace is set. */
	public void saveResource(String path, boolean replace) {
		File out = new File(dataFolder, path);
		if (out.exists() && !replace) {
			return;
		}
		out.getParentFile().mkdirs();
		// A path missing from the jar ends in a NullPointerException here; Bukkit throws
		// IllegalArgumentException.
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
