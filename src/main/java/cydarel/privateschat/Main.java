/*
 * Plugin entry point that owns the map from player name to active channel. It hands that same map
 * instance to the chat listener and to each toggle command executor, so a change made by a command
 * is seen by the next chat event. It also resolves config strings, with optional colour
 * translation.
 */
package cydarel.privateschat;

import cydarel.privateschat.comandos.AdminChat;
import cydarel.privateschat.comandos.StaffChat;
import cydarel.privateschat.comandos.VipChat;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Values are the lowercase channel ids written by the executors; a missing key means public
	 * chat.
	 */
	public HashMap<String, String> pvusers = new HashMap<String, String>();
	ChatEvt ce = new ChatEvt(this, pvusers);
	
	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(new ChatEvt(this, pvusers), this);
		RegisterCommands();
		
		Bukkit.getLogger().info("Plugin activado correctamente");
	}
	
	public void RegisterCommands() {
		
		// A missing flag reads as false, which leaves that command without an executor.
		boolean ac = this.getConfig().getBoolean("Config.Groups.Adminchat.Enabled");
		boolean sc = this.getConfig().getBoolean("Config.Groups.Staffchat.Enabled");
		boolean vc = this.getConfig().getBoolean("Config.Groups.Vipchat.Enabled");
		
		if(ac) {
			getCommand("adminchat").setExecutor(new AdminChat(this, pvusers));
		}
		
		if(sc) {
			getCommand("staffchat").setExecutor(new StaffChat(this, pvusers));
		}
		
		if(vc) {
			getCommand("vipchat").setExecutor(new VipChat(this, pvusers));
		}
		
	}
	
	public String TranslateColors(String message) {
		
		if(ce.chatMessage != null && ce.Display_name != null) {
		message.replaceAll("%DISPLAY_NAME%", ce.Display_name)
		.replaceAll("%MESSAGE%", ce.chatMessage);
		}
		
		boolean enabled = this.getConfig().getBoolean("Config.MultipleColours.Enabled");
		// Only the first character is used, so Symbol & turns &cHi into red Hi; an empty value
		// throws here.
		char symbol = this.getConfig().getString("Config.MultipleColours.Symbol").charAt(0);

		if(enabled==false) {
			return message;
		}
		
		return ChatColor.translateAlternateColorCodes(symbol, message);
	} 

	public String getString(String path) {
		return TranslateColors(this.getConfig().getString(path));
	} 
	
}
