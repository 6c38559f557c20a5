/*
 * Keeps inventories such as hoppers from collecting dropped items that carry the trail marker
 * name.
 */
package at.quanevan.itemtrails.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryPickupItemEvent;

public class ItemTrailsItemPickupListener implements Listener{
	
	public static final String MetaDataName = "itemtrailsunobtainableitem";

	@EventHandler
	public void onPickup(InventoryPickupItemEvent e) {
		// Calling equalsIgnoreCase on the constant keeps an unnamed item, whose name is null, from
		// matching.
		if (MetaDataName.equalsIgnoreCase(e.getItem().getCustomName()))
		{
			e.setCancelled(true);
		}
		
	}
}
