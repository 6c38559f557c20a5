// Stand-in for the Bukkit server API, written for the host in stubs/; not part of the plug-in.
package org.bukkit;

import java.util.Locale;

public enum Material
{
	AIR, CAVE_AIR, VOID_AIR, WATER, LAVA, STONE, DIRT, GRASS_BLOCK, SAND, OAK_PLANKS, DIAMOND, GOLD_INGOT;

	/**
	 * False for the blocks that have no item form.
	 */
	public boolean isItem()
	{
		return this != CAVE_AIR && this != VOID_AIR && this != WATER && this != LAVA;
	}

	/**
	 * Ignores case, takes spaces for underscores and a "minecraft:" prefix; null for an unknown name.
	 */
	public static Material matchMaterial(String name)
	{
		String key = name.toUpperCase(Locale.ROOT).replace(' ', '_');
		if(key.startsWith("MINECRAFT:")) {
			key = key.substring("MINECRAFT:".length());
		}
		for(Material material : values()) {
			if(material.name().equals(key)) {
				return material;
			}
		}
		return null;
	}
}
