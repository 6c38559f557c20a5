// Stand-in for the Bukkit server API, written for the host in stubs/; not part of the plug-in.
package org.bukkit.command;

public abstract class Command
{
	private final String name;
	private final String usage;

	protected Command(String name, String usage)
	{
		this.name = name;
		this.usage = usage;
	}

	public String getName()
	{
		return name;
	}

	public String getUsage()
	{
		return usage;
	}
}
