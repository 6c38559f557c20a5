// Stand-in for the Bukkit server API, written for the host in stubs/; not part of the plug-in.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * What plugin.yml says.
 */
public class PluginDescriptionFile
{
	private final Map<String, Object> map;

	public PluginDescriptionFile(InputStream stream)
	{
		map = new Yaml().load(stream);
	}

	public String getName()
	{
		return (String)map.get("name");
	}

	public String getMain()
	{
		return (String)map.get("main");
	}

	public String getVersion()
	{
		return String.valueOf(map.get("version"));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands()
	{
		return (Map<String, Map<String, Object>>)map.getOrDefault("commands", Map.of());
	}
}
