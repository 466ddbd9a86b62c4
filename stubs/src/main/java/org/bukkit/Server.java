// Stand-in for a Bukkit server, not the real one: loads one plug-in jar, then reads console lines
// (join NAME [op] [PERMISSION...], NAME /COMMAND [ARGS...], NAME TEXT) from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final Logger logger = Logger.getLogger("Server");
	private final Map<String, Player> players = new LinkedHashMap<>();
	private JavaPlugin plugin;

	/** A server whose plug-ins keep their data in folder/plugins. */
	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.load(new File(args[0]));
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line = console.readLine(); line != null; line = console.readLine()) {
			server.console(line);
		}
	}

	/** Loads the plug-in from its plugin.yml (main, name, commands) and enables it. */
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Map<String, PluginCommand> commands = new HashMap<>();
		Map<?, ?> declared = (Map<?, ?>) description.getOrDefault("commands", Map.of());
		for (Object name : declared.keySet()) {
			commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString()));
		}
		File config = new File(folder, "plugins/" + description.get("name") + "/config.yml");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, commands, new FileConfiguration(config.exists() ? config.toURI().toURL() : null,
				loader.findResource("config.yml")));
		plugin.onEnable();
	}

	public void console(String line) {
		String[] words = line.trim().split(" +", 2);
		if (words[0].equals("join")) {
			String[] rest = words[1].split(" +");
			boolean op = rest.length > 1 && rest[1].equals("op");
			players.put(rest[0], new Player(rest[0], op, Arrays.asList(rest).subList(op ? 2 : 1, rest.length)));
			return;
		}
		Player player = players.get(words[0]);
		if (player == null || words.length < 2) {
			System.out.println("Unknown console line: " + line);
		} else if (words[1].startsWith("/")) {
			command(player, words[1].substring(1).split(" +"));
		} else {
			chat(player, words[1]);
		}
	}

	private void command(Player player, String[] words) {
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null || command.getExecutor() == null) {
			player.sendMessage("Unknown command");
			return;
		}
		// This stub drops the boolean from onCommand, whereas Bukkit shows the command's usage
		// text when it returns false.
		command.getExecutor().onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Public chat reaches every online player unless a listener cancels it. */
	private void chat(Player player, String text) {
		// Listeners run synchronously on the calling thread, while Bukkit fires player chat off
		// the main thread. The line below always uses a fixed format and reaches every joined
		// player, because this stub's event has no format or recipient set to change.
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			for (Player p : players.values()) {
				p.sendMessage("<" + player.getDisplayName() + "> " + text);
			}
		}
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Logger getLogger() {
		return logger;
	}
}
