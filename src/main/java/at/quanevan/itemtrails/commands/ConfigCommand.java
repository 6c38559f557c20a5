/*
 * Handles the config subcommand. With no arguments it lists the setting names. With one argument
 * it either reloads the configuration or prints a setting's current value. With two it checks and
 * stores a new value. Names are checked against ItemTrailsConfigSetting.GetSettings(), and values
 * are type-checked through ParseAble. Reading, writing and reloading all go through
 * ItemTrails.GetItemTrailsConfigurator().
 */
package at.quanevan.itemtrails.commands;

import at.quanevan.itemtrails.config.ItemTrailsConfigSetting;
import at.quanevan.itemtrails.main.ItemTrails;
import at.quanevan.itemtrails.message.Message;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ConfigCommand implements CommandExecutor
{	
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) 
	{	
		// The list of valid setting names, used by every branch below both for membership checks
		// and for the printed list.
		String[] ConfigEntries = ItemTrailsConfigSetting.GetSettings();
		// Senders without the modify permission get no message at all, and returning true keeps
		// Bukkit from printing the usage text.
		if(!sender.hasPermission("itemtrails.config.modify")) return true;
		if(args.length == 0) {
			sender.sendMessage(Message.GetFormattedMessage("Available ConfigSettings:"));
			sender.sendMessage(Message.GetFormattedMessage(String.join(",", ConfigEntries)));
			sender.sendMessage(Message.GetFormattedMessage("/trail config <configname> - show config value"));
			sender.sendMessage(Message.GetFormattedMessage("/trail config <configname> <value> - set config value"));
			return true;
		}
		else if(args.length == 1) {
			String configEntry = args[0];
			// "reload" is matched ignoring case; without the reload permission the command still
			// returns true and sends nothing.
			if(configEntry.equalsIgnoreCase("reload")) {
				if(sender.hasPermission("itemtrails.config.reload")) {
					sender.sendMessage(Message.GetFormattedMessage("Reload Config..")); //reload
					ItemTrails.GetItemTrailsConfigurator().ReloadConfig(); //reload
					sender.sendMessage(Message.GetFormattedMessage(".. Done")); //reload
				}
				return true;
			}
			else {
				// Matching is case-sensitive here, unlike the reload check above, so the argument
				// must equal a listed name exactly.
				boolean contains = Arrays.stream(ConfigEntries).anyMatch(configEntry::equals); //check if config setting actually exists
				if(contains) {
					Object value = ItemTrails.GetItemTrailsConfigurator().GetConfigValue(configEntry);
					sender.sendMessage(Message.GetFormattedMessage("Config value of setting \'" + configEntry + "\' is \'" + value + "\'"));
					return true;
				}
				else {
					sender.sendMessage(Message.GetFormattedMessage("The requested setting \'" + configEntry + "\' is not available"));
					sender.sendMessage(Message.GetFormattedMessage("Available ConfigSettings:"));
					sender.sendMessage(Message.GetFormattedMessage(String.join(",", ConfigEntries)));
					return true;
				}
			}
		}
		else if(args.length == 2) {
			String configEntry = args[0];
			boolean contains = Arrays.stream(ConfigEntries).anyMatch(configEntry::equals); //check if config setting actually exists
			if(contains) {
				String newValue = args[1]; //get the new value from the arguments
				ItemTrailsConfigSetting setting = ItemTrailsConfigSetting.GetSetting(configEntry); //the ConfigurationSetting of the args
				// The check runs before Configurate, so a rejected value such as "abc" for
				// TrailTime leaves the stored config untouched.
				if(!ParseAble(setting, newValue)) { //when not possible to set the value .. return
					sender.sendMessage(Message.GetFormattedMessage("The passed value \'" + newValue + "\' is not applyable to setting \'" + configEntry + "\'"));
					return true;
				}
				ItemTrails.GetItemTrailsConfigurator().Configurate(ItemTrailsConfigSetting.GetSetting(configEntry), newValue);
				sender.sendMessage(Message.GetFormattedMessage("Config value of setting \'" + configEntry + "\' was set to \'" + newValue + "\'"));
				return true;
			}
			else {
				sender.sendMessage(Message.GetFormattedMessage("The requested setting \'" + configEntry + "\' is not available"));
				sender.sendMessage(Message.GetFormattedMessage("Available ConfigSettings:"));
				sender.sendMessage(Message.GetFormattedMessage(String.join(",", ConfigEntries)));
				return true;
			}
		}
		
		// Three or more arguments reach this line, and returning false makes Bukkit show the
		// command's usage text.
		return false;
	}
	
	/**
	 * Maps each setting to the text format it accepts: AlwaysOn needs a boolean, TrailTime and
	 * MaxTrailTime need integers, and any other setting falls back to the integer check.
	 */
	private boolean ParseAble(ItemTrailsConfigSetting setting, String text) {
		switch(setting) {
		case TrailTime:
			return IntParseAble(text);
		case MaxTrailTime:
			return IntParseAble(text);
		case AlwaysOn:
			return BoolParseAble(text);
		default:
			return IntParseAble(text);
		}
	}
	
	/**
	 * Accepts only "true" or "false" in any letter case, so "yes" or "1" are rejected.
	 */
	private boolean BoolParseAble(String text) {
		if(text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")){
            return true;
        }
		return false;
	}
	
	/**
	 * parseInt rejects decimals, blanks and values outside the int range, so "2.5" and
	 * "99999999999" both return false; the parsed number itself is discarded.
	 */
	private boolean IntParseAble(String text){
        try{
            //check if it can be set to int
            Integer.parseInt(text);
        } 
        catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
