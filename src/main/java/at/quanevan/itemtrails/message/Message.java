/*
 * Shared chat text constants, plus a formatter that puts the gold color and the plugin tag in
 * front of a message.
 */
package at.quanevan.itemtrails.message;

import at.quanevan.itemtrails.main.ItemTrails;

import org.bukkit.ChatColor;

public interface Message {

	public static final String ChatPrefix = "[ItemTrails] ";
	/**
	 * Computed once, when the interface is first initialized, by asking the running plugin for its
	 * version, so it needs ItemTrails.onEnable to have run before that.
	 */
	public static final String Version =  "---- ItemTrails " + ItemTrails.GetVersion() + " ----";
	public static final String ChatDelimiter = "--------------------------";
	public static final String Author =  "----- by Sam Example -----";
	public static final ChatColor MessageColor = ChatColor.GOLD;
	public static final String PlayerOnlyCommandMessage = "This command is only available to InGame Players";
	
	public static String GetFormattedMessage(String message) {
		return MessageColor + ChatPrefix + message;	
	}
}
