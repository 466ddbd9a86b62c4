/*
 * Runs the compiled plug-in end to end in the org.bukkit Server class. Each test may write a
 * config.yml, then starts a fresh server and sends it console lines that join players (with
 * permissions or op) and make them run commands or chat. Assertions read the messages each player
 * received, mostly the last one. start must run first in every test, since it alone sets the
 * server field.
 */
package cydarel.privateschat;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Loads the plug-in from target/classes through the stand-in server, then acts as players. */
public class PrivatesChatTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Server server;

	/** Starts a server, with this config.yml in the data folder unless null. */
	private void start(String config) throws Exception {
		// The path must be plugins/<plugin.yml name>/config.yml, which is the file Server.load
		// looks for. With null, the plug-in reads only its bundled config.yml.
		if (config != null) {
			File file = new File(folder.getRoot(), "plugins/PrivatesChat/config.yml");
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), config);
		}
		// Building a server also sets Bukkit's static server, so the direct
		// Bukkit.getPluginManager().callEvent later reaches this server's listeners.
		server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
	}

	private List<String> messages(String player) {
		return server.getPlayer(player).messages;
	}

	private String last(String player) {
		List<String> messages = messages(player);
		// This needs at least one received message; an empty list throws
		// IndexOutOfBoundsException.
		return messages.get(messages.size() - 1);
	}

	@Test
	public void commandTogglesChatForPermissionHolderOrOp() throws Exception {
		start(null);
		for (String chat : new String[] { "Adminchat", "Staffchat", "Vipchat" }) {
			String command = chat.toLowerCase();
			server.console("join holder privateschat." + command);
			server.console("join op op");
			for (String player : new String[] { "holder", "op" }) {
				server.console(player + " /" + command);
				assertEquals("\u00A7aHas activado el " + chat, last(player));
				server.console(player + " /" + command);
				// Two toggles leave the chat off, so the next line must come back as plain public
				// chat.
				assertEquals("\u00A7cHas desactivado el " + chat, last(player));
				server.console(player + " hola");
				assertEquals("<" + player + "> hola", last(player));
			}
		}
	}

	@Test
	public void commandRefusesSenderWithoutPermissionOrOp() throws Exception {
		start(null);
		server.console("join carol privateschat.other");
		for (String command : new String[] { "adminchat", "staffchat", "vipchat" }) {
			server.console("carol /" + command);
			assertEquals("\u00A7cNo tienes permiso para ejecutar este comando", last("carol"));
		}
		server.console("carol hola");
		assertEquals("<carol> hola", last("carol"));
	}

	@Test
	public void privateChatReachesOnlyThatChatsPermissionHolders() throws Exception {
		start(null);
		server.console("join admin privateschat.adminchat");
		server.console("join staff privateschat.staffchat");
		server.console("join vip privateschat.vipchat");
		server.console("join boss op");

		String[][] chats = { { "adminchat", "admin", "\u00A74[AdminChat] \u00A7c" },
				{ "staffchat", "staff", "\u00A72[StaffChat] \u00A7a" }, { "vipchat", "vip", "\u00A76[VipChat] \u00A7e" } };
		for (String[] chat : chats) {
			// Toggling another chat moves boss out of the one before.
			server.console("boss /" + chat[0]);
			// The expected line keeps &c as typed, so with the bundled config the message body is
			// not colour-translated.
			server.console("boss secreto &cde " + chat[1]);
			String expected = chat[2] + "boss\u00A77: \u00A7fsecreto &cde " + chat[1] + "\u00A7r";
			for (String player : new String[] { "admin", "staff", "vip" }) {
				// Only that chat's own holder may receive the line. Boss, as op, gets it too.
				assertEquals(player + " got " + chat[0], player.equals(chat[1]), messages(player).contains(expected));
			}
			assertEquals(expected, last("boss"));
		}
		// A chat handled meanwhile leaves boss's text alone.
		Bukkit.getPluginManager().callEvent(new AsyncPlayerChatEvent(new Player("boss", true, List.of()) {
			@Override
			public String getDisplayName() {
				server.console("boss otro");
				return "boss";
			}
		}, "mio"));
		assertEquals("\u00A76[VipChat] \u00A7eboss\u00A77: \u00A7fmio\u00A7r", last("boss"));
	}

	@Test
	public void configInDataFolderOverridesDefaults() throws Exception {
		start("Config:\n  MultipleColours:\n    Enabled: false\n  Groups:\n    Staffchat:\n      Enabled: false\n");
		server.console("join boss op");
		server.console("boss /staffchat");
		// With Staffchat disabled, /staffchat is left unhandled, so the server itself answers
		// Unknown command.
		assertEquals("Unknown command", last("boss"));
		server.console("boss /adminchat");
		// With MultipleColours off, the & codes in the plug-in's reply stay untranslated.
		assertEquals("&aHas activado el Adminchat", last("boss"));
	}
}
