package at.quanevan.itemtrails.commands;

import at.quanevan.itemtrails.main.ItemTrails;
import at.quanevan.itemtrails.message.Message;
import at.quanevan.itemtrails.model.Trail;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Shows a trail time. Reached as "/trail time" with no args, or as "/trail <player> time" with
 * args [player, "time"].
 */
public class IndividualTrailTimeCommand implements CommandExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// Two args means the dispatcher kept both the name and "time", so args[0] is the target
		// player.
		if (args.length == 2) { //gettime player
			//get the targeted player, by name
			
			Player otherPlayer = getPlayer(args[0]);
			//check if player was found and in case, show the trail time
			if (otherPlayer == null) {
				// The lookup runs before the permission check. Without itemtrails.trail.others, a
				// sender is answered only when the name is not found.
				sender.sendMessage(Message.GetFormattedMessage("No User found with the given name \'" + args[0] + "\'"));
			}
			else if (sender.hasPermission("itemtrails.trail.others")) {
				Trail t = ItemTrails.GetActiveTrailOf(otherPlayer);
				
				if (t != null) {
					sender.sendMessage(Message.GetFormattedMessage("The trail time for " + args[0] + " is " + t.trailTime + " seconds."));
				} 
				else {
					sender.sendMessage(Message.GetFormattedMessage(args[0] + " does not have an active trail!"));
				}
			}
		}
		else if (sender instanceof Player) { //player
			Player p = (Player)sender;
			
			//permission
			if (p.hasPermission("itemtrails.time")) { //is the player permitted to use '/trail time'
				
				//show your own trailtime
				//no further arguments allowed
				if (args.length != 0) {
					// false makes Bukkit show the usage.
					return false;
				}
				
				Trail t = ItemTrails.GetActiveTrailOf(p);//get
				if (t != null) {
					
					p.sendMessage(Message.GetFormattedMessage("your individual trail time is " + t.trailTime + " seconds."));
				}
				else
				{
					p.sendMessage(Message.GetFormattedMessage("You must activate a trail first to show your trailtime!"));
				}
			}
		}
		else {
			//not a player
			sender.sendMessage(Message.GetFormattedMessage("This command is only available to InGame Players"));
		}
		return true;
	}
	/**
	 * Returns the first online player whose name matches case-insensitively, or null when none is
	 * online.
	 */
	private Player getPlayer(String name) {
		//get the player per name, or null if its not online
		List<Player> players = Bukkit.getServer().getOnlinePlayers().stream().filter(op -> op.getName().equalsIgnoreCase(name)).collect(Collectors.toList());
		return players.size() == 0 ? null : players.get(0);
	}
}
