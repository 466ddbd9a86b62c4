/*
 * Toggles the sender in or out of the admin channel by editing the shared map. It first checks for
 * privateschat.adminchat or operator status, then replies with Messages.Enable or
 * Messages.Disable, with %CHAT% set to Adminchat.
 */
package cydarel.privateschat.comandos;

import cydarel.privateschat.Main;

import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AdminChat implements CommandExecutor {

	Main main;
	HashMap<String, String> pvusers;
	String user;

	public AdminChat(Main main, HashMap<String, String> pvusers) {
		this.pvusers = pvusers;
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

		if (pvusers.containsKey(s.getName())) {
			user = pvusers.get(s.getName());
		} else {
			// The blank placeholder matches no channel id, so a sender without an entry is
			// switched on below.
			user = " ";
		}

		if (cmd.getName().equalsIgnoreCase("adminchat")) {

			if (!s.hasPermission("privateschat.adminchat") && s.isOp() == false) {
				s.sendMessage(main.TranslateColors("&cNo tienes permiso para ejecutar este comando"));
				return false;
			}

			if (!user.equalsIgnoreCase("adminchat")) {
				// put overwrites any other channel, for example staffchat becomes adminchat, so a
				// sender is in at most one channel.
				pvusers.put(s.getName(), "adminchat");

				s.sendMessage(main.getString("Messages.Enable").replace("%CHAT%", "Adminchat"));

				return true;
			} else {

				pvusers.remove(s.getName());

				s.sendMessage(main.getString("Messages.Disable").replace("%CHAT%", "Adminchat"));
				return true;

			}

		}

		return false;
	}

}
