/*
 * Sets or clears the active trail for the sender, or for another online player when a target name
 * is given. Two arguments mean a target name plus a trail choice and require
 * itemtrails.trail.others; one argument from a player sets that player's own trail. A choice is
 * "off", "this" (a copy of the sender's main-hand item), "hand", "floor" or a material name. Each
 * choice becomes a Trail built by the Create methods with the configured TrailTime and is stored
 * through ItemTrails.SetActiveTrailFor.
 */
package at.quanevan.itemtrails.commands;

import at.quanevan.itemtrails.main.ItemTrails;
import at.quanevan.itemtrails.message.Message;
import at.quanevan.itemtrails.model.Trail;
import at.quanevan.itemtrails.model.TrailType;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class TrailCommand implements CommandExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// The two-argument form is checked first and does not need the sender to be a player,
		// except for "this", which reads the sender's inventory; without itemtrails.trail.others
		// it sends nothing and returns true.
		if (args.length == 2) { //activate effect of other player
		//sender has the permission to use this command	
			if (sender.hasPermission("itemtrails.trail.others")) {
				//get the targeted player, by name
				List<Player> players = Bukkit.getServer().getOnlinePlayers().stream().filter(op -> op.getName().equalsIgnoreCase(args[0])).collect(Collectors.toList());
				//check if player was found and in case, set the active trail effect
				if (players.size() == 0) {
					sender.sendMessage(Message.GetFormattedMessage("No User found with the given name \'" + args[0] + "\'"));
				}
				else if (players.size() == 1) { //the player is online
					String trailType = args[1];
					Player otherPlayer = players.get(0);
					String playerName = otherPlayer.getName();
					String senderName = sender.getName();
					
					// In this branch only itemtrails.trail.others is checked; the this, hand and
					// floor permissions that guard the self-service path are not consulted.
					if (trailType.equalsIgnoreCase("off")) { //off
						
						// Passing null clears the stored trail.
						ItemTrails.SetActiveTrailFor(otherPlayer, null);
						
						//send the user a message, that the trail was set off by a mod, or something else
						sender.sendMessage(Message.GetFormattedMessage("You set trail the trail for " + playerName +" off."));
						otherPlayer.sendMessage(Message.GetFormattedMessage("Your trail was set off by " + senderName));
					}
					else if (trailType.equalsIgnoreCase("this")) { //this
						
						if(sender instanceof Player) {
							Player p = (Player)sender;
							
							// Cloned so the trail keeps the item as it is now, and later changes
							// to the sender's held stack do not reach the target's trail.
							ItemStack newStack = p.getInventory().getItemInMainHand().clone();	//copy itemstack
							
							Trail trail = CreateItemStackTrail(newStack);
							
							ItemTrails.SetActiveTrailFor(otherPlayer, trail);

							sender.sendMessage(Message.GetFormattedMessage("Set trail for " + playerName +"  to " + newStack.getType().name() + "."));
							otherPlayer.sendMessage(Message.GetFormattedMessage("Your trail was set to " + newStack.getType().name() + " by " + senderName));
						}
						else {
							sender.sendMessage("This command is only available to InGame Players");
						}
						
					}
					else if (trailType.equalsIgnoreCase("hand")) { //hand
						
						// Hand and floor trails carry no item; only their TrailType tells them
						// apart.
						Trail trail = CreateHandTrail();
						
						ItemTrails.SetActiveTrailFor(otherPlayer, trail);

						sender.sendMessage(Message.GetFormattedMessage("Trail of " + playerName + " is now depending on the item in the mainhand of " + playerName + "."));
						otherPlayer.sendMessage(Message.GetFormattedMessage("Your trail is now depending on your mainhands item, because of " + senderName ));
					}
					else if (trailType.equalsIgnoreCase("floor")) { //floor
						
						Trail trail = CreateFloorTrail();
						
						ItemTrails.SetActiveTrailFor(otherPlayer, trail);

						//send the user a message, that the trail was set to a custom one by a mod, or something else
						sender.sendMessage(Message.GetFormattedMessage("Trail of " + playerName + " is now depending on the floor the player is running on"));
						otherPlayer.sendMessage(Message.GetFormattedMessage("Your trail is now depending on the floor your running on, because of " + senderName));
					}
					else {
						// matchMaterial looks the name up ignoring case and returns null when
						// nothing matches, e.g. "stone" finds STONE while "stoone" gives null.
						Material mt = Material.matchMaterial(args[1]);
						if (mt == null) { //the material could not be found, it does not exist!
							sender.sendMessage(Message.GetFormattedMessage("The given item name \'" + args[1] + "\' is not valid."));
						}
						else {
							// A one-item stack of the material serves as the trail's item.
							ItemStack newStack = new ItemStack(mt, 1);
							
							sender.sendMessage(Message.GetFormattedMessage("Set trail for " + playerName +"  to " + newStack.getType().name() + "."));
							otherPlayer.sendMessage(Message.GetFormattedMessage("Your trail was set to " + newStack.getType().name() + " by " + senderName));
							
							Trail trail = CreateItemStackTrail(newStack);
							
							ItemTrails.SetActiveTrailFor(otherPlayer, trail);

						}
					} 
				}
			}
		}
		else if (sender instanceof Player) { //player
			Player p = (Player)sender;
			
			//permission
			if (p.hasPermission("itemtrails.trail.use")) { //is the player permitted to use '/trail <material>'
				
				// Three or more arguments return false so Bukkit shows usage; with zero arguments
				// nothing below runs and true is returned.
				if (args.length > 2) { 
					return false;
				}
				if (args.length == 1) {
					if (args[0].equalsIgnoreCase("off")) { //off
						
						ItemTrails.SetActiveTrailFor(p, null);
						
						p.sendMessage(Message.GetFormattedMessage("Your trail is set off."));
					}
					else if (args[0].equalsIgnoreCase("this")) { //this
						
						// Each special keyword on the self path needs its own permission on top of
						// itemtrails.trail.use.
						if (p.hasPermission("itemtrails.trail.this")) { //permission
						
							ItemStack newStack = p.getInventory().getItemInMainHand().clone();
							
							Trail trail = CreateItemStackTrail(newStack);
							
							ItemTrails.SetActiveTrailFor(p, trail);

							p.sendMessage(Message.GetFormattedMessage("Set your trail to " + newStack.getType().name() + "."));
						}
						else {
						
							p.sendMessage(Message.GetFormattedMessage("You are not permitted to use the \'this\' parameter."));
						}
					}
					else if (args[0].equalsIgnoreCase("hand")) { //hand
						
						if (p.hasPermission("itemtrails.trail.hand")) { //permission
						
							Trail trail = CreateHandTrail();
							
							ItemTrails.SetActiveTrailFor(p, trail);

							p.sendMessage(Message.GetFormattedMessage("Your trail is now depending on your mainhands item."));
						}
						else {
						
							p.sendMessage(Message.GetFormattedMessage("You are not permitted to use the \'hand\' parameter."));
						}
					}
					else if (args[0].equalsIgnoreCase("floor")) { //floor
						
						if (p.hasPermission("itemtrails.trail.floor")) { //permission
						
							Trail trail = CreateFloorTrail();
							
							ItemTrails.SetActiveTrailFor(p, trail);

							p.sendMessage(Message.GetFormattedMessage("Your trail is now depending on the floor your running on."));
						}
						else {
						
							p.sendMessage(Message.GetFormattedMessage("You are not permitted to use the \'floor\' parameter."));
						}
					}

					else
					{
						Material mt = Material.matchMaterial(args[0]);
						if (mt == null) { //the material could not be found, it does not exist!
							p.sendMessage(Message.GetFormattedMessage("The given item name \'" + args[0] + "\' is not valid."));
						}
						else {
							ItemStack newStack = new ItemStack(mt, 1);
							// The confirmation echoes the name as typed rather than the resolved
							// material name used in the other-player branch.
							p.sendMessage(Message.GetFormattedMessage("Set your trail to '" + args[0] + "'."));
							
							Trail trail = CreateItemStackTrail(newStack);
							
							ItemTrails.SetActiveTrailFor(p, trail);

						}
					}
				}
			}
		}
		else {
			// Reached by a non-player with any argument count other than two.
			sender.sendMessage("This command is only available to InGame Players");
		}
		return true;
	}
	
	/**
	 * Reads the configured TrailTime at the moment of creation and passes it to the new Trail.
	 */
	private Trail CreateFloorTrail() {
		int trailtime = ItemTrails.GetItemTrailsConfigurator().GetConfig().TrailTime(); //trailtime
		return new Trail(null, trailtime, TrailType.Floor);
	}
	
	private Trail CreateHandTrail() {
		int trailtime = ItemTrails.GetItemTrailsConfigurator().GetConfig().TrailTime(); //trailtime
		return new Trail(null, trailtime, TrailType.Hand);
	}
	
	/**
	 * The item trail is the only kind built with a stack; callers pass either a main-hand clone or
	 * a fresh one-item stack.
	 */
	private Trail CreateItemStackTrail(ItemStack stack) {
		int trailtime = ItemTrails.GetItemTrailsConfigurator().GetConfig().TrailTime(); //trailtime
		return new Trail(stack, trailtime, TrailType.Item);
	}
	
}
