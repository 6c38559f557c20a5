// Stand-in for the Bukkit server API, written for the host in stubs/; not part of the plug-in.
package org.bukkit.command;

public interface CommandSender
{
	void sendMessage(String message);

	boolean hasPermission(String name);

	String getName();
}
