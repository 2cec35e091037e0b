// Stand-in for Bukkit's JavaPlugin: what MainClass calls, and init for the server.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

	private Server server;
	private File file;
	private FileConfiguration config;

	public void init(Server server, File folder) {
		this.server = server;
		file = new File(folder, "config.yml");
	}

	public Server getServer() {
		return server;
	}

	/**
	 * Skips the defaults Bukkit takes from the jar's bundled config.yml.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			config.load(file);
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(file);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}
}
