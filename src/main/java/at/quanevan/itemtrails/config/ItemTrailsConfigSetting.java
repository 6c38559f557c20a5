/*
 * Ties each setting to its key in the configuration file. GetSettings lists the keys in
 * declaration order, and GetSetting finds a setting from a key, ignoring case.
 */
package at.quanevan.itemtrails.config;

public enum ItemTrailsConfigSetting {
	
	TrailTime("trailTime"), MaxTrailTime("maxTrailTime"), AlwaysOn("alwaysOn");
	
	private String keyWord;
	
	ItemTrailsConfigSetting(String keyWord)
	{
		this.keyWord = keyWord;
	}
	
	public String getName() {
		return keyWord;
	}
	
	public static String[] GetSettings()
	{
		ItemTrailsConfigSetting[] settings = ItemTrailsConfigSetting.values();
		String[] returnVal = new String[settings.length];
		
		for(int i = 0; i < returnVal.length; i++)
		{
			returnVal[i] = settings[i].keyWord;
		}
		
		return returnVal;
	}
	
	public static ItemTrailsConfigSetting GetSetting(String str)
	{
		ItemTrailsConfigSetting[] setting = ItemTrailsConfigSetting.values();
		
		for(int i = 0; i < setting.length; i++)
		{
			if(setting[i].keyWord.equalsIgnoreCase(str))
			{
				return setting[i];
			}
		}
		
		// An unknown key or null matches nothing and gives null, so callers must check the result.
		return null;
	}

}
