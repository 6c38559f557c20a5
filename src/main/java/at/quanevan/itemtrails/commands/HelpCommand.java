/*
 * Builds the help listing. After a version line and a title, each entry from
 * ItemTrails.GetCommands() is turned into "usage - description" and sent only when the sender
 * holds that entry's permission.
 */
package at.quanevan.itemtrails.commands;

import at.quanevan.itemtrails.main.ItemTrails;
import at.quanevan.itemtrails.message.Message;

import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class HelpCommand implements CommandExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) 
	{
		//SEND THE HELP
		sender.sendMessage(Message.GetFormattedMessage(Message.Version));
		sender.sendMessage(Message.GetFormattedMessage("Help - ItemTrails"));
		
		// Entries the sender lacks permission for come back as null and are skipped by SendIfSet.
		ItemTrails.GetCommands().forEach((s, p) -> {
			String entry = GetStringEntry(sender, p);
			SendIfSet(sender, entry);
		});
		sender.sendMessage(Message.GetFormattedMessage("----- by Sample Author -----"));
		
		return true;
	}
	
	private void SendIfSet(CommandSender sender, String message){
		if(message == null) return;
		sender.sendMessage(Message.GetFormattedMessage(message));
	}
	
	/**
	 * Reads the description, usage and permission keys as strings; a missing usage or description
	 * key would appear as "null" in the joined text.
	 */
	private String GetStringEntry(CommandSender sender, Map<String, Object> entry)
	{
		String description = (String)entry.get("description");
		String usage = (String)entry.get("usage");
		String permission = (String)entry.get("permission");
		
		if(!sender.hasPermission(permission)) return null;
		
		return  usage + " - " + description;
	}
}
