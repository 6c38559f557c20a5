package at.quanevan.itemtrails.main;

import at.quanevan.itemtrails.model.Trail;
import at.quanevan.itemtrails.model.TrailType;

import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class ItemTrailsWalkListener implements Listener {
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e)
    {
        Player p = e.getPlayer();
        if(p.hasPermission("itemtrails.trail.use"))
        {
            Trail trail = ItemTrails.GetActiveTrailOf(p);
            if(trail != null)
            {
                ItemStack stack = trail.type == TrailType.Hand ? p.getInventory().getItemInMainHand() : trail.stack;
                // An empty hand yields AIR, so nothing drops.
                if(stack.getType() != Material.AIR)
                {
                    Item item = p.getWorld().dropItem(p.getLocation(), stack);
                    // A pickup delay of Integer.MAX_VALUE keeps players from collecting trail
                    // items.
                    item.setPickupDelay(Integer.MAX_VALUE);
                    // trailTime is in seconds; 5 gives 6000 - 100 = 5900 ticks lived, leaving 100
                    // ticks.
                    // Dropped items despawn at 6000 ticks; pre-age the item so it vanishes after trailTime seconds,
                    // at most the full 6000 ticks, as the age must be at least 1
                    item.setTicksLived(Math.max(1, 6000 - trail.trailTime * 20));
                }
            }
        }
    }
}
