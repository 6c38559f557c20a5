// Stand-in for the Bukkit server API, written for the host in stubs/; not part of the plug-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World
{
	private final Map<List<Integer>, Material> blocks = new HashMap<>();
	private final List<Item> items = new ArrayList<>();

	private static List<Integer> BlockKey(double x, double y, double z)
	{
		return List.of((int)Math.floor(x), (int)Math.floor(y), (int)Math.floor(z));
	}

	/**
	 * AIR where no block is set.
	 */
	public Block getBlockAt(Location location)
	{
		return new Block(blocks.getOrDefault(BlockKey(location.getX(), location.getY(), location.getZ()), Material.AIR));
	}

	public void setBlockAt(int x, int y, int z, Material type)
	{
		blocks.put(BlockKey(x, y, z), type);
	}

	/**
	 * IllegalArgumentException for air or a material that has no item form.
	 */
	public Item dropItem(Location location, ItemStack stack)
	{
		if(stack.getType() == Material.AIR || !stack.getType().isItem()) {
			throw new IllegalArgumentException("Cannot drop " + stack.getType());
		}
		Item item = new Item(stack.clone(), location.clone());
		items.add(item);
		return item;
	}

	public List<Item> getItems()
	{
		return items;
	}
}
