/*
 * Shows one of two configurable server-list messages, a normal one or one used when the server is
 * full, and lets players view and edit them with a /MOTD command. On enable it adds either config
 * key that is missing and saves; the ping handler and the command then read the same config,
 * turning & into the § colour marker before display.
 */
package fr.calretor.SetMOTD;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin implements Listener {

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);

		FileConfiguration config = getConfig();
		config.options().copyDefaults(true);

		// Only a missing key gets the default, so text stored earlier by the command is kept.
		if (getConfig().getString("MOTD") == null) {
			getConfig().set("MOTD", "&7A Minecraft Server");
		}

		if (getConfig().getString("MOTD_FULL") == null) {
			getConfig().set("MOTD_FULL", "&7Server Full !");
		}

		saveConfig();
	}

	@Override
	public void onDisable() {

	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onServerListPing(ServerListPingEvent event) {
		// Uses >= rather than ==, so a player count above the limit still picks the full message.
		if (event.getNumPlayers() >= event.getMaxPlayers()) {
			String motd_full = getConfig().getString("MOTD_FULL");
			// replaceAll takes a regex, but "&" has no special meaning there, so every ampersand
			// becomes §, e.g. "&7Hi" gives "§7Hi".
			motd_full = motd_full.replaceAll("&", "§");
			event.setMotd(motd_full);
		} else {
			String motd = getConfig().getString("MOTD");
			motd = motd.replaceAll("&", "§");
			event.setMotd(motd);
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {

		if (cmd.getName().equalsIgnoreCase("MOTD")) {
			// A missing argument becomes "", which falls to the usage message instead of indexing
			// past the array.
			switch (args.length > 0 ? args[0] : "") {
			case "set":
				if (sender.hasPermission("motd.set")) {
					switch (args.length > 1 ? args[1] : "") {
					case "normal":
						String message = "";
						// Words from index 2 on are joined with a space after each, so "/MOTD set
						// normal Hello world" stores "Hello world " with a trailing space, still
						// using raw & codes.
						for (int i = 2; i < args.length; i++) {
							message += args[i] + " ";
						}
						getConfig().set("MOTD", message);
						saveConfig();
						sender.sendMessage("§aMOTD Changed !");
						break;
					case "full":
						String message_full = "";
						for (int i = 2; i < args.length; i++) {
							message_full += args[i] + " ";
						}
						getConfig().set("MOTD_FULL", message_full);
						saveConfig();
						sender.sendMessage("§aMOTD Changed !");
						break;
					default:
						sender.sendMessage("§cUsage : §b/MOTD <set/see> <normal/full> <text>");
						break;
					}
				} else {
					sender.sendMessage("§cYou don't have permissions to do that !");
				}
				break;
			case "see":
				if (sender.hasPermission("motd.see")) {
					String seeMOTD = getConfig().getString("MOTD");
					seeMOTD = seeMOTD.replaceAll("&", "§");
					String seeMOTD_full = getConfig().getString("MOTD_FULL");
					seeMOTD_full = seeMOTD_full.replaceAll("&", "§");

					sender.sendMessage("§aNORMAL:§f " + seeMOTD);
					sender.sendMessage("§aFULL:§f " + seeMOTD_full);
				} else {
					sender.sendMessage("§cYou don't have permissions to do that !");
				}
				break;
			default:
				sender.sendMessage("§cUsage : §b/MOTD <set/see> <normal/full> <text>");
				break;
			}
		}

		// Returning true on every path means Bukkit never adds its own usage text.
		return true;

	}

}
