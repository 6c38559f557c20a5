/*
 * Permission node strings, each made by putting "itemtrails." in front of a suffix; for example,
 * TrailUseHand resolves to "itemtrails.trail.hand".
 */
package at.quanevan.itemtrails.model;

public interface ItemTrailPermissions {
	public static final String PermissionPrefix = "itemtrails.";
	public static final String TrailUse = PermissionPrefix + "trail.use";
	public static final String TrailUseThis = PermissionPrefix + "trail.this";
	public static final String TrailUseHand = PermissionPrefix + "trail.hand";
	public static final String TrailUseFloor = PermissionPrefix + "trail.floor";
	/**
	 * This node and the config and bypass nodes sit directly under the prefix, not under "trail.".
	 */
	public static final String TrailTime = PermissionPrefix + "time";
	public static final String TrailConfigModify = PermissionPrefix + "config.modify";
	public static final String TrailConfigReload = PermissionPrefix + "config.reload";
	public static final String TrailByPassMaxTrailTime = PermissionPrefix + "bypassmaxtrailtime";
	public static final String TrailOthers = PermissionPrefix + "trail.others";
}
