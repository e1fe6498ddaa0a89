// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private String name;
	private FileConfiguration config;

	// The host calls this before onEnable
	public void init(Server server, String name, File dataFolder) throws IOException {
		this.server = server;
		this.name = name;
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}

	public Server getServer() { return server; }
	public Logger getLogger() { return Logger.getLogger(name); }

	public FileConfiguration getConfig() { return config; }
	public void saveConfig() { config.save(); }
	public void onEnable() {}
	public void onDisable() {}
}
