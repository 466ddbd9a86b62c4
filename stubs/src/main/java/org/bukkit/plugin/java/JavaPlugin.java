// Stand-in for the Bukkit API, not the real one: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

	private Server server;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;

	/** Called by the stand-in Server after it creates the plug-in, before onEnable. */
	public void init(Server server, Map<String, PluginCommand> commands, FileConfiguration config) {
		this.server = server;
		this.commands = commands;
		this.config = config;
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	/** The command plugin.yml declares under this name, else null. */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		return config;
	}
}
