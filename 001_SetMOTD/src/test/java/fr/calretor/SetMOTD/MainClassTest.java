/*
 * Drives the compiled plugin end to end through the stub Server. Before each test, the config file
 * is deleted and a fresh Server loads and enables the plugin from target/classes. Pings check
 * which message is chosen from the player counts. run sends command lines as a sender whose
 * replies are recorded, and calling load again re-reads what the plugin saved.
 */
package fr.calretor.SetMOTD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.Before;
import org.junit.Test;

public class MainClassTest {

	/**
	 * Server.load puts the data folder beside target/classes under the plugin.yml name, so this
	 * path holds only if that name is SetMOTD.
	 */
	private final File config = new File("target/SetMOTD/config.yml");
	private Server server;

	@Before
	public void start() throws Exception {
		config.delete();
		load();
	}

	private void load() throws Exception {
		server = new Server();
		server.load(new File("target/classes"));
	}

	private List<String> run(boolean op, String... lines) {
		List<String> got = new ArrayList<>();
		CommandSender sender = new CommandSender() {
			public void sendMessage(String message) {
				got.add(message);
			}

			public boolean hasPermission(String name) {
				// Every permission name gets the same answer, so op means either full rights or
				// none.
				return op;
			}
		};
		for (String line : lines) {
			server.dispatchCommand(sender, line);
		}
		return got;
	}

	@Test
	public void enableAndPing() throws Exception {
		assertTrue(config.exists());
		// The full message starts once online reaches max: 19 of 20 gives the normal message,
		// while 20 and 21 give the full one.
		assertEquals("§8A Minecraft Server", server.ping(19, 20));
		assertEquals("§8Server Full !", server.ping(20, 20));
		assertEquals("§8Server Full !", server.ping(21, 20));
		Files.writeString(config.toPath(), "MOTD: '&1Kept'\n");
		load();
		assertEquals("§1Kept", server.ping(3, 20));
	}

	@Test
	public void set() throws Exception {
		String done = "§aMOTD Changed !";
		assertEquals(List.of(done), run(true, "motd set normal &aHello there"));
		load();
		assertEquals("§aHello there ", server.ping(3, 20));
		assertEquals(List.of(done), run(true, "MOTD set full &cFull"));
		load();
		assertEquals("§cFull ", server.ping(20, 20));
	}

	@Test
	public void seeAndRefusals() {
		assertEquals(List.of("§8A Minecraft Server"), run(true, "motd see"));
		String no = "§cYou don't have permissions to do that !";
		assertEquals(List.of(no, no), run(false, "motd set normal x", "motd see"));
		String usage = "§cUsage : §b/MOTD <set/see> <text, if 'set'>";
		assertEquals(List.of(usage, usage), run(true, "motd what", "motd", "motd set"));
	}
}
