/*
 * Sets the server-list message by player count and lets a command edit or show it. On enable it
 * registers itself as a listener, writes defaults for the MOTD and MOTD_FULL config keys when
 * absent, and saves them. The ping handler and the command share those keys, turning each & into a
 * § colour code.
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

	private static String seeMOTD = "";
	
	@Override
	public void onEnable() {
		
		// Without this registration onServerListPing receives no events.
		this.getServer().getPluginManager().registerEvents(this, this);
		
		FileConfiguration config = this.getConfig();
			config.options().copyDefaults(true);

		// Only missing keys get defaults, so saved messages survive restarts.
		if(this.getConfig().getString("MOTD") == null) {
			this.getConfig().set("MOTD", "&8A Minecraft Server");
		}
		
		if(this.getConfig().getString("MOTD_FULL") == null) {
			this.getConfig().set("MOTD_FULL", "&8Server Full !");
		}
		
		saveConfig();
		
	}
	
	@Override
	public void onDisable() {
		
	}
	
	/**
	 * Reads the config on each call, so a fresh set shows at once.
	 */
	public String seeMOTD() {
		String seeMOTD = this.getConfig().getString("MOTD");
		seeMOTD = seeMOTD.replaceAll("&", "§");
		
		return seeMOTD;
	}
	
	@EventHandler
	public void onServerListPing(ServerListPingEvent event) {
		// At or above the limit counts as full, e.g. 20 of 20 shows MOTD_FULL.
		if(event.getNumPlayers() >= event.getMaxPlayers()) {
			String motd = this.getConfig().getString("MOTD_FULL");
			motd = motd.replaceAll("&", "§");
			event.setMotd(motd);
		}else {
			String motd = this.getConfig().getString("MOTD");
			motd = motd.replaceAll("&", "§");
			event.setMotd(motd);
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		String message = "";
		String message_full = "";
		
		if(cmd.getName().equalsIgnoreCase("MOTD")) {
			// A missing first argument becomes "" and falls to the usage reply.
			switch (args.length > 0 ? args[0] : "") {
			case "set":
				if(sender.hasPermission("motd.set")) {
					// A missing or unknown second word matches no case, so nothing is saved and no
					// reply is sent.
					switch (args.length > 1 ? args[1] : "") {
					case "normal":
						// Words from index 2 on are joined, each followed by a space, e.g. "set
						// normal Hi all" stores "Hi all ".
						for (int i = 2; i < args.length; i++) {
							message += args[i] + " ";
					         }
						getConfig().set("MOTD", message);
						saveConfig();
						sender.sendMessage("§aMOTD Changed !");
						break;
					case "full":
						for (int i = 2; i < args.length; i++) {
							message_full += args[i] + " ";
					         }
						getConfig().set("MOTD_FULL", message_full);
						saveConfig();
						sender.sendMessage("§aMOTD Changed !");
						break;
					}
				}else {
					sender.sendMessage("§cYou don't have permissions to do that !");
					return true;
				}
				break;
			case "see":
				if(sender.hasPermission("motd.see")) {
					sender.sendMessage(seeMOTD());
				}else {
					sender.sendMessage("§cYou don't have permissions to do that !");
					return true;
				}
				break;
			default:
				sender.sendMessage("§cUsage : §b/MOTD <set/see> <text, if 'set'>");
				break;
			}
		}
		// Returning true on every path stops Bukkit from printing the command's usage text.
		return true;
	}
}
