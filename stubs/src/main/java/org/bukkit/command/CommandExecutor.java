// Stand-in for the Bukkit server API, written for the host in stubs/; not part of the plug-in.
package org.bukkit.command;

public interface CommandExecutor
{
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
