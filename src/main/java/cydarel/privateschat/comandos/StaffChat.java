/*
 * Switches the sender's private chat to the staff channel, or back to public chat, through the
 * shared map. Senders need privateschat.staffchat or operator status, and replies come from
 * Messages.Enable or Messages.Disable with %CHAT% set to Staffchat.
 */
package cydarel.privateschat.comandos;

import cydarel.privateschat.Main;

import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class StaffChat implements CommandExecutor {

	Main main;
	HashMap<String, String> pvusers;
	String user;

	public StaffChat(Main main, HashMap<String, String> pvusers) {
		this.pvusers = pvusers;
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

		if (pvusers.containsKey(s.getName())) {
			user = pvusers.get(s.getName());
		} else {
			user = " ";
		}

		if (cmd.getName().equalsIgnoreCase("staffchat")) {

			if (!s.hasPermission("privateschat.staffchat") && s.isOp() == false) {
				s.sendMessage(main.TranslateColors("&cNo tienes permiso para ejecutar este comando"));
				return false;
			}

			// Any other value, including the blank placeholder or another channel, is replaced
			// with staffchat; only an existing staffchat entry is removed.
			if (!user.equalsIgnoreCase("staffchat")) {
				pvusers.put(s.getName(), "staffchat");

				s.sendMessage(main.getString("Messages.Enable").replace("%CHAT%", "Staffchat"));

				return true;
			} else {

				pvusers.remove(s.getName());

				s.sendMessage(main.getString("Messages.Disable").replace("%CHAT%", "Staffchat"));
				return true;

			}

		}

		return false;
	}

}
