package at.quanevan.itemtrails.listener;

import at.quanevan.itemtrails.main.ItemTrails;
import at.quanevan.itemtrails.model.Trail;
import at.quanevan.itemtrails.model.TrailType;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class ItemTrailsWalkListener implements Listener {
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		
		if(p.hasPermission("itemtrails.trail.use"))
		{			
			Trail trail = ItemTrails.GetActiveTrailOf(p);
			
			if(trail != null)
			{
				ItemStack stack = getItemStack(p, trail);
				// Air, fluids and other blocks without an item form (such as cave air) cannot
				// exist as dropped items. An empty hand gives AIR, so nothing drops.
				if(stack.getType() == Material.AIR || 
						stack.getType() == Material.WATER || 
						stack.getType() == Material.LAVA || !stack.getType().isItem())
				{
					return;
				}
				
				Item item = p.getWorld().dropItem(p.getLocation(), stack);
				// Together, the owner and the maximum pickup delay keep players from collecting
				// the drop.
				item.setOwner(p.getUniqueId());
				item.setPickupDelay(Integer.MAX_VALUE);
				item.setCustomName(ItemTrailsItemPickupListener.MetaDataName);
				
				// For example, trailTime 2 gives setTicksLived(5960), which leaves 40 ticks.
				// Items despawn after 6000 ticks; age the item so it only remains for trailTime seconds (20 ticks each),
				// at most the full 6000 ticks, as the age must be at least 1
				item.setTicksLived(Math.max(1, 6000 - trail.trailTime * 20));
			}
		}
	}

	private ItemStack getItemStack(Player p, Trail trail) {
		TrailType type = trail.type;
		switch(type) {
		case Item:
			return trail.stack;
		case Hand:
			return p.getInventory().getItemInMainHand();
		case Floor:
			// Uses the block directly below the player's position.
			return toStack(p.getLocation().getWorld().getBlockAt(p.getLocation().add(0, -1, 0)));
		}
		
		// This is reached only for a type not handled above. AIR makes the caller skip the drop.
		return new ItemStack(Material.AIR, 1);
	}

	private ItemStack toStack(Block b) {
		return new ItemStack(b.getType(), 1);
	}
}
