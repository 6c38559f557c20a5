// Stand-in for the Bukkit server API, written for the host in stubs/; not part of the plug-in.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command
{
	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name, String usage)
	{
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer)
	{
		this.completer = completer;
	}

	/**
	 * Runs the executor; when it returns false the sender is sent the usage.
	 */
	public void execute(CommandSender sender, String label, String[] args)
	{
		if(!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(getUsage());
		}
	}

	public List<String> tabComplete(CommandSender sender, String label, String[] args)
	{
		return completer == null ? List.of() : completer.onTabComplete(sender, this, label, args);
	}
}
