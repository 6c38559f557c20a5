// Stand-in for the Bukkit server API, written for the host in stubs/; not part of the plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin
{
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;

	/**
	 * Called by the host before onLoad.
	 */
	public void init(PluginDescriptionFile description, File dataFolder)
	{
		this.description = description;
		this.dataFolder = dataFolder;
		description.getCommands().forEach((name, entry) -> commands.put(name, new PluginCommand(name, (String)entry.get("usage"))));
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}

	public PluginCommand getCommand(String name)
	{
		return commands.get(name);
	}

	/**
	 * Loads config.yml once; empty when there is no file.
	 */
	public FileConfiguration getConfig()
	{
		if(config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig()
	{
		config = new FileConfiguration();
		File file = new File(dataFolder, "config.yml");
		try {
			if(file.exists()) {
				config.load(file);
			}
		}
		catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig()
	{
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		}
		catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onLoad()
	{
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}
}
