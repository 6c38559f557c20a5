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
	 * Runs the executor; when it returns false the sender is sent the usage. What the executor throws comes out
	 * wrapped, so that the host never takes it for a fault of its own input.
	 */
	public void execute(CommandSender sender, String label, String[] args)
	{
		try {
			if(!executor.onCommand(sender, this, label, args)) {
				sender.sendMessage(getUsage());
			}
		}
		catch(RuntimeException e) {
			throw new IllegalStateException("Unhandled exception executing /" + label, e);
		}
	}

	public List<String> tabComplete(CommandSender sender, String label, String[] args)
	{
		try {
			return completer == null ? List.of() : completer.onTabComplete(sender, this, label, args);
		}
		catch(RuntimeException e) {
			throw new IllegalStateException("Unhandled exception completing /" + label, e);
		}
	}
}
