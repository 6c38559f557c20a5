/*
 * Holds the three values read from the plugin configuration. They are set once in the constructor
 * and only read afterwards, since the class has no setters.
 */
package at.quanevan.itemtrails.config;

public class ItemTrailsConfig {

	private int trailTime;
	private int maxTrailTime;
	private boolean alwaysOn;

	public ItemTrailsConfig(int trailTime, int maxTrailTime, boolean alwaysOn) {
		this.trailTime = trailTime;
		this.maxTrailTime = maxTrailTime;
		this.alwaysOn = alwaysOn;
	}

	public int TrailTime() {
		return trailTime;
	}

	public int MaxTrailTime() {
		return maxTrailTime;
	}
	
	public boolean IsAlwaysOn() {
		return alwaysOn;
	}

}
