// Stand-in for the Bukkit server API, written for the host in stubs/; not part of the plug-in.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * A dropped item; what the plug-in sets on it is kept so the host can show it.
 */
public class Item
{
	private final ItemStack stack;
	private final Location location;
	private UUID owner;
	private int pickupDelay;
	private int ticksLived;
	private String customName;

	public Item(ItemStack stack, Location location)
	{
		this.stack = stack;
		this.location = location;
	}

	public ItemStack getItemStack()
	{
		return stack;
	}

	public Location getLocation()
	{
		return location.clone();
	}

	public UUID getOwner()
	{
		return owner;
	}

	public void setOwner(UUID owner)
	{
		this.owner = owner;
	}

	public int getPickupDelay()
	{
		return pickupDelay;
	}

	public void setPickupDelay(int delay)
	{
		this.pickupDelay = delay;
	}

	public int getTicksLived()
	{
		return ticksLived;
	}

	/**
	 * IllegalArgumentException below one tick.
	 */
	public void setTicksLived(int ticks)
	{
		if(ticks < 1) {
			throw new IllegalArgumentException("Ticks lived must be at least 1, not " + ticks);
		}
		this.ticksLived = ticks;
	}

	public String getCustomName()
	{
		return customName;
	}

	public void setCustomName(String name)
	{
		this.customName = name;
	}
}
