/*
 * Diverts chat from players who have switched on a private channel. The handler looks up the
 * sender's name in the map it shares with Main and the command executors. For the value adminchat,
 * staffchat or vipchat, it cancels the public message and sends a formatted copy only to online
 * players who hold that channel's permission. Prefix, format and suffix come from config through
 * Main.getString, so colour codes are translated before the player's own text is inserted.
 */
package cydarel.privateschat;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatEvt implements Listener {

	Main main;
	HashMap<String, String> pvusers;
	String user;
	String Display_name = null;
	String chatMessage = null;

	public ChatEvt(Main main, HashMap<String, String> pvusers) {
		this.pvusers = pvusers;
		this.main = main;
	}

	@EventHandler
	public void ChatSend(AsyncPlayerChatEvent evt) {
		Player sender = evt.getPlayer();

		// Locals: chat events may run at once.
		String chatMessage = evt.getMessage();
		String Display_name = sender.getDisplayName();
		String user;

		// A sender with no entry gets null here, which ends handling below and leaves the chat
		// public.
		if (pvusers.containsKey(sender.getName())) {
			user = pvusers.get(sender.getName());
		} else {
			user = null;
		}

		if (user == null)
			return;

		if (user.equalsIgnoreCase("adminchat")) {

			// Cancelling stops the normal broadcast, so the permission holders below are the only
			// ones who see the text.
			evt.setCancelled(true);

			Bukkit.getLogger().info(Display_name);
			Bukkit.getLogger().info(chatMessage);

			String prefix = main.getString("Config.Groups.Adminchat.Prefix");
			// For example, the format %DISPLAY_NAME%: %MESSAGE% with display name Mod and message
			// hi becomes Mod: hi.
			String content = main.getString("Config.Groups.Adminchat.Message-format").replace("%MESSAGE%", chatMessage)
					.replace("%DISPLAY_NAME%", Display_name);
			String suffix = main.getString("Config.Groups.Adminchat.Sufix");

			// The sender also gets the copy only if they hold the permission.
			for (Player p : main.getServer().getOnlinePlayers()) {
				if (p.hasPermission("privateschat.adminchat")) {

					p.sendMessage(prefix + content + suffix);

				}
			}
			return;
		}

		if (user.equalsIgnoreCase("staffchat")) {
			evt.setCancelled(true);

			String prefix = main.getString("Config.Groups.Staffchat.Prefix");
			String content = main.getString("Config.Groups.Staffchat.Message-format").replace("%MESSAGE%", chatMessage)
					.replace("%DISPLAY_NAME%", Display_name);
			String suffix = main.getString("Config.Groups.Staffchat.Sufix");

			for (Player p : main.getServer().getOnlinePlayers()) {
				if (p.hasPermission("privateschat.staffchat")) {

					p.sendMessage(prefix + content + suffix);

				}
			}
			return;
		}

		if (user.equalsIgnoreCase("vipchat")) {
			evt.setCancelled(true);

			String prefix = main.getString("Config.Groups.Vipchat.Prefix");
			String content = main.getString("Config.Groups.Vipchat.Message-format").replace("%MESSAGE%", chatMessage)
					.replace("%DISPLAY_NAME%", Display_name);
			String suffix = main.getString("Config.Groups.Vipchat.Sufix");

			for (Player p : main.getServer().getOnlinePlayers()) {
				if (p.hasPermission("privateschat.vipchat")) {

					p.sendMessage(prefix + content + suffix);

				}
			}
			return;
		}

	}

}
