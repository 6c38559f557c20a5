// Stand-in for the Bukkit server API, written for the host in stubs/; not part of the plug-in.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds every permission, prints what it is sent and keeps it.
 */
public class ConsoleCommandSender implements CommandSender
{
	private final List<String> messages = new ArrayList<>();

	@Override
	public void sendMessage(String message)
	{
		messages.add(message);
		System.out.println(message);
	}

	@Override
	public boolean hasPermission(String name)
	{
		return true;
	}

	@Override
	public String getName()
	{
		return "CONSOLE";
	}

	public List<String> getMessages()
	{
		return messages;
	}
}
