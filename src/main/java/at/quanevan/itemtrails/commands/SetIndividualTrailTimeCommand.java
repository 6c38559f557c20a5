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
 * args are [player, "time", value] to set another player's time, or [value] to set your own.
 */
public class SetIndividualTrailTimeCommand implements CommandExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) 
	{
		//the configured maximum trail time can only be exceeded with the bypass permission
		
		if (args.length == 3) { //other player
			//get the targeted player, by name
			
			Player otherPlayer = getPlayer(args[0]);
			//check if player was found and in case, set the trail time
			if (otherPlayer == null) {
				sender.sendMessage(Message.GetFormattedMessage("No User found with the given name \'" + args[0] + "\'"));
			}
			else if (sender.hasPermission("itemtrails.trail.others")) {
				Trail t = ItemTrails.GetActiveTrailOf(otherPlayer);
				
				if (t != null) {
					/*time*/
					String textVal = args[2];
					
					// Checked first so the Integer.parseInt below cannot throw.
					if(!ParseAble(textVal)) {
						sender.sendMessage(Message.GetFormattedMessage("The argument \'" + textVal + "\' is not a valid number"));
						return true;
					}
					
					int newTrailTime = Integer.parseInt(textVal); //time parse
					int maxTrailTime = ItemTrails.GetItemTrailsConfigurator().GetConfig().MaxTrailTime(); //max trailtime 
					boolean setAble = true; //set enabled
					
					// Only values above the maximum need the bypass permission. With a max of 60,
					// 60 passes and 61 needs bypass. No lower bound is checked, so 0 or -5 pass.
					if(maxTrailTime < newTrailTime) {
						setAble = sender.hasPermission("itemtrails.bypassmaxtrailtime"); //permission
					}
					
					if(setAble) {
						t.trailTime = newTrailTime; //apply new trailtime
						
						// The changed trail is passed back through SetActiveTrailFor rather than
						// relying only on the field write.
						ItemTrails.SetActiveTrailFor(otherPlayer, t);
						
						otherPlayer.sendMessage(Message.GetFormattedMessage("Set your individual trail time to " + t.trailTime + " seconds by " + sender.getName()));
					
						sender.sendMessage(Message.GetFormattedMessage("Set the trail time for " + otherPlayer.getName() +" to " + t.trailTime));
					} 
					else {
						sender.sendMessage(Message.GetFormattedMessage("The max trail time is: " + maxTrailTime));
					}
				} 
				else {
					sender.sendMessage(Message.GetFormattedMessage(args[0] + " does not have an active trail!"));
				}
			}
		}
		else if (sender instanceof Player) { //player
			Player p = (Player)sender;
			
			//permission
			if (p.hasPermission("itemtrails.time")) { //is the player permitted to use '/trail time <value>'
				
				//set your own trailtime
				//args should equal to 1 now
				if (args.length != 1) {
					// false makes Bukkit show the usage.
					return false;
				}
				
				/*time*/
				String textVal = args[0];
				
				if(!ParseAble(textVal)) {
					p.sendMessage(Message.GetFormattedMessage("The argument \'" + textVal + "\' is not a valid number"));
					return true;
				}
				
				int newTrailTime = Integer.parseInt(args[0]); //time parse
				int maxTrailTime = ItemTrails.GetItemTrailsConfigurator().GetConfig().MaxTrailTime(); //max trailtime 
				boolean setAble = true; //set enabled
				
				if(maxTrailTime < newTrailTime) {
					setAble = p.hasPermission("itemtrails.bypassmaxtrailtime"); //permission
				}
				
				// The limit is checked before the trail lookup. An over-limit value reports the
				// maximum even when no trail is active.
				if(setAble) {
				
					Trail t = ItemTrails.GetActiveTrailOf(p);//get
					if (t != null) {
						t.trailTime = newTrailTime; //apply new
						
						ItemTrails.SetActiveTrailFor(p, t);
						
						p.sendMessage(Message.GetFormattedMessage("Set your individual trail time to " + t.trailTime + " seconds"));
					}
					else
					{
						p.sendMessage(Message.GetFormattedMessage("You have to activate a trail first before you can set your trails time!"));
					}
					
				} 
				else {
					p.sendMessage(Message.GetFormattedMessage("The max trail time is " + maxTrailTime));
				}
			}
		}
		else {
			sender.sendMessage(Message.GetFormattedMessage("This command is only available to InGame Players"));
		}
		return true;
	}
	private boolean ParseAble(String text)
	{
		try
		{
			Integer.parseInt(text);
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}
		return true;
	}
	/**
	 * Returns the first online player whose name matches case-insensitively, or null when none is
	 * online.
	 */
	private Player getPlayer(String name)
	{
		//get the player per name, or null if its not online
		List<Player> players = Bukkit.getServer().getOnlinePlayers().stream().filter(op -> op.getName().equalsIgnoreCase(name)).collect(Collectors.toList());
		return players.size() == 0 ? null : players.get(0);
	}
}
