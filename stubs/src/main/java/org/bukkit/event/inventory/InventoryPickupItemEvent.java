// Stand-in for the Bukkit server API, written for the host in stubs/; not part of the plug-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Item;

/**
 * A hopper offered a dropped item.
 */
public class InventoryPickupItemEvent
{
	private final Item item;
	private boolean cancelled;

	public InventoryPickupItemEvent(Item item)
	{
		this.item = item;
	}

	public Item getItem()
	{
		return item;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancel)
	{
		this.cancelled = cancel;
	}
}
