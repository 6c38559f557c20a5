// Stand-in for the Bukkit server API, written for the host in stubs/; not part of the plug-in.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory
{
	private ItemStack mainHand = new ItemStack(Material.AIR, 1);

	/**
	 * An AIR stack for an empty hand, never null.
	 */
	public ItemStack getItemInMainHand()
	{
		return mainHand;
	}

	public void setItemInMainHand(ItemStack stack)
	{
		this.mainHand = stack;
	}
}
