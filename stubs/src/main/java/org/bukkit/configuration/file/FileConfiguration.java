// Stand-in for the Bukkit server API, written for the host in stubs/; not part of the plug-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Flat top-level keys, saved as YAML with each key's comments as "# " lines above it.
 */
public class FileConfiguration
{
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, List<String>> comments = new HashMap<>();

	public void set(String path, Object value)
	{
		// A dotted path is stored here as one flat key, unlike Bukkit, which nests it inside
		// sections.
		values.put(path, value);
	}

	public Object get(String path)
	{
		return values.get(path);
	}

	public boolean contains(String path)
	{
		return values.containsKey(path);
	}

	/**
	 * 0 when the key is missing or not a number.
	 */
	public int getInt(String path)
	{
		Object value = values.get(path);
		return value instanceof Number ? ((Number)value).intValue() : 0;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(values.get(path));
	}

	public void setComments(String path, List<String> lines)
	{
		comments.put(path, new ArrayList<>(lines));
	}

	public void load(File file) throws IOException
	{
		String text = Files.readString(file.toPath());
		Map<String, Object> loaded = new Yaml().load(text);
		if(loaded != null) {
			values.putAll(loaded);
		}
		List<String> pending = new ArrayList<>();
		for(String line : text.split("\n")) {
			if(line.startsWith("#")) {
				pending.add(line.replaceFirst("^# ?", ""));
			}
			else if(!line.isBlank() && !Character.isWhitespace(line.charAt(0)) && line.contains(":")) {
				if(!pending.isEmpty()) {
					comments.put(line.substring(0, line.indexOf(':')).trim(), pending);
				}
				pending = new ArrayList<>();
			}
		}
	}

	public void save(File file) throws IOException
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Yaml yaml = new Yaml(options);
		StringBuilder text = new StringBuilder();
		for(Map.Entry<String, Object> entry : values.entrySet()) {
			for(String comment : comments.getOrDefault(entry.getKey(), List.of())) {
				text.append("# ").append(comment).append('\n');
			}
			text.append(yaml.dump(Map.of(entry.getKey(), entry.getValue())));
		}
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}
}
