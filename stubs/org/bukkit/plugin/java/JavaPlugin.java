// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private FileConfiguration config;

	public void init(Server server, File dataFolder) throws IOException {
		this.server = server;
		// Loads only the data folder's config.yml, without Bukkit's bundled-resource defaults.
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}

	public Server getServer() { return server; }
	public Logger getLogger() { return Logger.getLogger(getClass().getName()); }

	public FileConfiguration getConfig() { return config; }
	public void saveConfig() { config.save(); }
	public void onEnable() {}
	public void onDisable() {}
}
