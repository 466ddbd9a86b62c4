/*
 * Switches the sender into the VIP channel, or back to public chat, by editing the map shared with
 * ChatEvt. Senders need privateschat.vipchat or operator status, and the reply is Messages.Enable
 * or Messages.Disable with %CHAT% set to Vipchat.
 */
package cydarel.privateschat.comandos;

import cydarel.privateschat.Main;

import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class VipChat implements CommandExecutor {

	Main main;
	HashMap<String, String> pvusers;
	String user;

	public VipChat(Main main, HashMap<String, String> pvusers) {
		this.pvusers = pvusers;
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

		if (pvusers.containsKey(s.getName())) {
			user = pvusers.get(s.getName());
		} else {
			// A blank string is used for no entry, so the comparison below never sees null and
			// treats the sender as outside the VIP channel.
			user = " ";
		}

		if (cmd.getName().equalsIgnoreCase("vipchat")) {

			if (!s.hasPermission("privateschat.vipchat") && s.isOp() == false) {
				s.sendMessage(main.TranslateColors("&cNo tienes permiso para ejecutar este comando"));
				return false;
			}

			if (!user.equalsIgnoreCase("vipchat")) {
				pvusers.put(s.getName(), "vipchat");

				s.sendMessage(main.getString("Messages.Enable").replace("%CHAT%", "Vipchat"));

				return true;
			} else {

				// Removing the entry returns the sender to public chat, and ChatEvt then leaves
				// their messages alone.
				pvusers.remove(s.getName());

				s.sendMessage(main.getString("Messages.Disable").replace("%CHAT%", "Vipchat"));
				return true;

			}

		}

		return false;
	}

}
