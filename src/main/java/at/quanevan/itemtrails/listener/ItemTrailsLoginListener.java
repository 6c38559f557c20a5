/*
 * When alwaysOn is set in the loaded config, each player who logs in gets a floor trail, which
 * drops the block under them as they move.
 */
package at.quanevan.itemtrails.listener;

import at.quanevan.itemtrails.main.ItemTrails;
import at.quanevan.itemtrails.model.Trail;
import at.quanevan.itemtrails.model.TrailType;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class ItemTrailsLoginListener implements Listener{
	
	@EventHandler
	public void onLogin(PlayerLoginEvent ple)
	{
		if(ItemTrails.GetItemTrailsConfigurator().GetConfig().IsAlwaysOn()) {
			// The stack is left null because a Floor trail takes its item from the block underfoot
			// and never reads the stack.
			ItemTrails.SetActiveTrailFor(ple.getPlayer(), new Trail(null, 1, TrailType.Floor));
		}
	}

}
