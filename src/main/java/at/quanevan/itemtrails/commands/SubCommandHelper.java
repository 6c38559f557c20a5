/*
 * Dispatches /trail arguments to the matching executor and decides, per call, whether the leading
 * word is dropped before forwarding. A second word of "time" is checked alongside the first. So
 * "/trail Steve time 30" reaches SetIndividualTrailTimeCommand with all three arguments, while
 * "/trail time 30" forwards just ["30"].
 */
package at.quanevan.itemtrails.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SubCommandHelper implements CommandExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) 
	{	
		/*FORWARDING COMMANDS*/
		CommandExecutor executor;
		boolean removeFirst = true;
		
		//no argument passed equal to help
		if(args.length == 0){
			executor = new HelpCommand();
		}
		else if(args[0].equalsIgnoreCase("time") || args.length > 1 && args[1].equalsIgnoreCase("time")) {
			if(args.length > 1 && args[1].equalsIgnoreCase("time")) {
				removeFirst = false;
				// Two words means reading the named player's time; more means setting it.
				if(args.length == 2) {
					executor = new IndividualTrailTimeCommand(); //submember /trail <player> time
				} 
				else {
					executor = new SetIndividualTrailTimeCommand(); //submember /trail <player> time SetValue
				}
			}
			else {
				//submember /trail time [SetValue]
				if(args.length == 1) {
					executor = new IndividualTrailTimeCommand(); 
				}
				else {
					executor = new SetIndividualTrailTimeCommand(); 
				}
			}
		}
		else if(args[0].equalsIgnoreCase("config")){
			executor = new ConfigCommand();
		}
		else{
			// An unrecognised first word with one or two arguments is treated as a trail choice,
			// e.g. ["DIAMOND"] or ["Steve","off"], and is passed on unchanged; longer inputs show
			// help.
			if(args.length == 1 || args.length == 2) {
				executor = new TrailCommand();
				removeFirst = false;
			}
			else {
				executor = new HelpCommand();
			}
		}
		
		return executor.onCommand(sender, command, label, removeFirst ? RemoveFirst(args) : args);
	}
	
	//utils
	private String[] RemoveFirst(String[] args)
	{
		//removes the first entry of type string array
		int newArrayItemCount = args.length == 0 ? 0 : args.length - 1;
		// For an empty input the count is held at zero, so the no-argument help path gets an empty
		// array instead of failing on a negative size.
		String[] newArray = new String[newArrayItemCount];
		
		for(int index = 1; index < args.length; index++) 
		{
			newArray[index-1] = args[index];
		}
		
		return newArray;
	}
}
