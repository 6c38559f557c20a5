// Stand-in for the Bukkit server API, written for the host in stubs/; not part of the plug-in.
package org.bukkit;

public enum ChatColor
{
	GOLD('6');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00A7" + code;
	}
}
