// Stand-in for the Bukkit server API, written for the host in stubs/; not part of the plug-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender
{
	private final String name;
	private final UUID uniqueId = UUID.randomUUID();
	private final Set<String> permissions = new HashSet<>();
	private final List<String> messages = new ArrayList<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op;
	private Location location;

	public Player(String name, Location location)
	{
		this.name = name;
		this.location = location;
	}

	@Override
	public String getName()
	{
		return name;
	}

	public UUID getUniqueId()
	{
		return uniqueId;
	}

	public void setOp(boolean op)
	{
		this.op = op;
	}

	public void addPermission(String node)
	{
		permissions.add(node);
	}

	/**
	 * True for a granted node, else for an operator.
	 */
	@Override
	public boolean hasPermission(String node)
	{
		return permissions.contains(node) || op;
	}

	/**
	 * Printed as "[Name] text" and kept.
	 */
	@Override
	public void sendMessage(String message)
	{
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public List<String> getMessages()
	{
		return messages;
	}

	/**
	 * A copy: changing it does not move the player.
	 */
	public Location getLocation()
	{
		return location.clone();
	}

	public void teleport(Location location)
	{
		this.location = location;
	}

	public World getWorld()
	{
		return location.getWorld();
	}

	public PlayerInventory getInventory()
	{
		return inventory;
	}
}
