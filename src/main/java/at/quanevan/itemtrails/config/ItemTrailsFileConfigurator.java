package at.quanevan.itemtrails.config;

import at.quanevan.itemtrails.main.ItemTrails;

import java.util.ArrayList;

import org.bukkit.configuration.file.FileConfiguration;

public class ItemTrailsFileConfigurator {

	private FileConfiguration fileConfig;

	private ItemTrails plugin;

	/**
	 * The current Config
	 */
	private ItemTrailsConfig trailConfig;

	/**
	 * Defaults are written and saved before the first load. Otherwise missing keys would load as 0
	 * or false.
	 */
	public ItemTrailsFileConfigurator(ItemTrails plugin) {
		this.plugin = plugin;
		this.fileConfig = plugin.getConfig();
		ConfigurateDefaultIfNeededAndSave();

		this.trailConfig = LoadConfig();
	}

	/**
	 * Loads the default configuration into the config if needed and saves it into file
	 */
	public void ConfigurateDefaultIfNeededAndSave() {
		// Only absent keys get defaults, so values the user edited survive a restart.
		if(!IsTrailTimeConfigured()) {
			ConfigurateTrailTimeDefault();
		}
		
		if(!IsMaxTrailTimeConfigured()) {
			ConfigurateMaxTrailTimeDefault();
		}
		
		if(!isAlwaysOnConfigured()) {
			ConfigurateAlwaysOnDefault();
		}

		SaveConfig();
	}

	private void ConfigurateTrailTimeDefault() {
		// Default is 1 second.
		setInt(ItemTrailsConfigSetting.TrailTime, 1);

		String trailTimeComment = "Defines the time how long every trail persists in seconds";
		setComments(ItemTrailsConfigSetting.TrailTime, trailTimeComment);
	}

	public void ConfigurateMaxTrailTimeDefault() {
		// Default is 5 seconds.
		setInt(ItemTrailsConfigSetting.MaxTrailTime, 5);

		final String maxTrailTimeComment = "Defines the max time possible for individual trail times.";
		setComments(ItemTrailsConfigSetting.MaxTrailTime, maxTrailTimeComment);
	}
	
	public void ConfigurateAlwaysOnDefault() {
		// Off by default, so players get no trail at login.
		setBoolean(ItemTrailsConfigSetting.AlwaysOn, false);
		
		final String alwaysOnComment = "Enable trail on login.";
		setComments(ItemTrailsConfigSetting.AlwaysOn, alwaysOnComment);
	}

	/**
	 * configurates the given attribute of the config and saves it 
	 * @param config The setting to configure
	 * @param value The new value of the config
	 */
	public void Configurate(ItemTrailsConfigSetting config, Object value) {
		set(config, value);
		// Saving comes before reloading the snapshot, so GetConfig reflects the value just
		// written.
		SaveConfig();
		this.trailConfig = LoadConfig();
	}

	/**
	 * @return true if trailTime has been configured, 
	 * false otherwise.
	 */
	public boolean IsTrailTimeConfigured() {
		return contains(ItemTrailsConfigSetting.TrailTime);
	}

	/**
	 * @return true if maxTrailTime has been configured, 
	 * false otherwise.
	 */
	public boolean IsMaxTrailTimeConfigured() {
		return contains(ItemTrailsConfigSetting.MaxTrailTime);
	}

	/**
	 * @return true if alwaysOn has been configured, 
	 * false otherwise.
	 */
	public boolean isAlwaysOnConfigured() {
		return contains(ItemTrailsConfigSetting.AlwaysOn);
	}
	
	private ItemTrailsConfig LoadConfig() {
		int trailTime = getInt(ItemTrailsConfigSetting.TrailTime);
		int maxTrailTime = getInt(ItemTrailsConfigSetting.MaxTrailTime);
		boolean alwaysOn = getBoolean(ItemTrailsConfigSetting.AlwaysOn);
		return new ItemTrailsConfig(trailTime, maxTrailTime, alwaysOn);
	}

	/**
	 * Reloads the config.
	 */
	public void ReloadConfig() {
		// Bukkit's reloadConfig replaces the FileConfiguration, so the reference is fetched again
		// before loading.
		plugin.reloadConfig();
		this.fileConfig = plugin.getConfig();
		this.trailConfig = LoadConfig();
	}

	/**
	 * @return the TrailConfig
	 */
	public ItemTrailsConfig GetConfig() {
		return trailConfig;
	}

	public void SaveConfig() {
		plugin.saveConfig();
	}

	/**
	 * Gets the value of the given key
	 */
	public Object GetConfigValue(String key) {
		return fileConfig.get(key);
	}

	private void set(ItemTrailsConfigSetting setting, Object value) {		
		switch (setting) {
		case TrailTime:
		case MaxTrailTime:
			setInt(setting, value);
			break;
		case AlwaysOn:
			setBoolean(setting, value);
			break;
		default: 
			setInt(setting, value);
		}
	}

	/**
	 * Sets a value of the config.
	 * @param setting the setting to set for the config
	 * @param value the new value
	 */
	private void setInt(ItemTrailsConfigSetting setting, Object value) {
		String name = setting.getName();
		int newValue = GetParsed(value);

		System.out.println("setting: " + name + " new value: " + newValue);

		fileConfig.set(name, newValue);
	}

	/**
	 * Sets a value of the config.
	 * @param setting the setting to set for the config
	 * @param value the new value
	 */
	private void setBoolean(ItemTrailsConfigSetting setting, Object value) {
		String name = setting.getName();
		boolean newValue = GetParsedBoolean(value);

		System.out.println("setting: " + name + " new value: " + newValue);

		fileConfig.set(name, newValue);
	}

	private boolean contains(ItemTrailsConfigSetting setting) {
		return fileConfig.contains(setting.getName());
	}

	private void setComments(ItemTrailsConfigSetting setting, String comment) {
		ArrayList<String> comments = new ArrayList<String>();
		comments.add(comment);

		fileConfig.setComments(setting.getName(), comments);
	}
	
	private int getInt(ItemTrailsConfigSetting setting) {
		// Returns 0 when the key is missing or not a number.
		return fileConfig.getInt(setting.getName());
	}
	
	private boolean getBoolean(ItemTrailsConfigSetting setting) {
		return fileConfig.getBoolean(setting.getName());
	}

	/**
	 * Accepts an Integer or a numeric String. Other strings throw NumberFormatException, and other
	 * types throw ClassCastException.
	 */
	private int GetParsed(Object value) {
		if (value instanceof Integer) {
			return (int) value;
		} else {
			return Integer.parseInt((String) value);
		}
	}
	
	/**
	 * Any string other than "true" (in any case) becomes false. Non-String, non-Boolean values
	 * throw ClassCastException.
	 */
	private boolean GetParsedBoolean(Object value) {
		if (value instanceof Boolean) {
			return (boolean) value;
		} else {
			return Boolean.parseBoolean((String) value);
		}
	}

}
