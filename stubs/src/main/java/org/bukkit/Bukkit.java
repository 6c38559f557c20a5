// Stand-in for the Bukkit server API, written for the host in stubs/; not part of the plug-in.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit
{
	private static Server server;

	public static Server getServer()
	{
		return server;
	}

	public static void setServer(Server newServer)
	{
		server = newServer;
	}

	public static ConsoleCommandSender getConsoleSender()
	{
		return server.getConsoleSender();
	}
}
