// Stand-in for the Bukkit API, not the real one.
package org.bukkit.command;

public interface CommandSender {

	String getName();

	boolean hasPermission(String name);

	boolean isOp();

	void sendMessage(String message);
}
