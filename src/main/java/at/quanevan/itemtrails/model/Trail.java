/*
 * Mutable holder for one player's trail: the item stack shown, its time value, and its trail kind.
 */
package at.quanevan.itemtrails.model;

import org.bukkit.inventory.ItemStack;

public class Trail {

	public ItemStack stack;
	public TrailType type;
	public int trailTime;

	public Trail(ItemStack stack, int trailTime, TrailType trailtype) {
		this.stack = stack;
		this.type = trailtype;
		this.trailTime = trailTime;
	}
}
