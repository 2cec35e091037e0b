// Stand-in for Bukkit's ServerListPingEvent.
package org.bukkit.event.server;

/**
 * Extends no event class, unlike Bukkit's.
 */
public class ServerListPingEvent {

	private String motd;
	private final int num, max;

	public ServerListPingEvent(String motd, int num, int max) {
		this.motd = motd;
		this.num = num;
		this.max = max;
	}

	public int getNumPlayers() {
		return num;
	}

	public int getMaxPlayers() {
		return max;
	}

	public String getMotd() {
		return motd;
	}

	public void setMotd(String motd) {
		this.motd = motd;
	}
}
