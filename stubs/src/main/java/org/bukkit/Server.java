// Stand-in for a Bukkit server: loads a plugin, answers pings, runs commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * This is a class here, while Bukkit's Server is an interface.
 */
public class Server {

	private final PluginManager manager = new PluginManager();
	private JavaPlugin plugin;
	private Map<?, ?> commands;

	public PluginManager getPluginManager() {
		return manager;
	}

	public void load(File path) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { path.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		commands = (Map<?, ?>) yml.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(path.getAbsoluteFile().getParentFile(), (String) yml.get("name")));
		plugin.onEnable();
	}

	public String ping(int online, int max) {
		ServerListPingEvent event = new ServerListPingEvent("A Minecraft Server", online, max);
		manager.callEvent(event);
		return event.getMotd();
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		for (Object name : commands.keySet()) {
			// Only plugin.yml command names match here, whereas Bukkit also honours their aliases
			// and any permission set for the command in plugin.yml.
			if (words[0].equalsIgnoreCase((String) name)) {
				try {
					return plugin.onCommand(sender, new Command((String) name), words[0],
							Arrays.copyOfRange(words, 1, words.length));
				} catch (Exception e) {
					sender.sendMessage("An internal error occurred while attempting to perform this command");
					return false;
				}
			}
		}
		sender.sendMessage("Unknown command");
		return false;
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		Server server = new Server();
		server.load(new File(args[0]));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.split(" ", 2);
			boolean op = words[0].equals("op");
			if (words[0].equals("ping")) {
				String[] counts = words[1].split(" ");
				out.println(server.ping(Integer.parseInt(counts[0]), Integer.parseInt(counts[1])));
			} else if (op || words[0].equals("player")) {
				server.dispatchCommand(new CommandSender() {
					public void sendMessage(String message) {
						out.println(message);
					}

					public boolean hasPermission(String name) {
						return op;
					}
				}, words[1]);
			}
		}
		server.plugin.onDisable();
	}
}
