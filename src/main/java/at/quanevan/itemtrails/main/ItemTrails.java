/*
 * Bukkit plugin entry point that wires the trail feature together and holds its shared state. The
 * server calls onLoad first, which builds the file configurator and logs the configured trail
 * time, then onEnable, which registers the walk, login and pickup listeners, stores the singleton
 * and attaches the "trail" command handlers. Other classes reach the configurator, version,
 * command map and each player's active trail through static methods that go through the stored
 * instance.
 */
package at.quanevan.itemtrails.main;

import at.quanevan.itemtrails.commands.SubCommandHelper;
import at.quanevan.itemtrails.config.ItemTrailsConfig;
import at.quanevan.itemtrails.config.ItemTrailsFileConfigurator;
import at.quanevan.itemtrails.listener.ItemTrailsItemPickupListener;
import at.quanevan.itemtrails.listener.ItemTrailsLoginListener;
import at.quanevan.itemtrails.listener.ItemTrailsWalkListener;
import at.quanevan.itemtrails.message.Message;
import at.quanevan.itemtrails.model.Trail;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Enables the ItemTrail Bukkit Module
 */
public class ItemTrails extends JavaPlugin {

	/**
	 * Shared by all callers through the static methods; keyed by player UUID, with at most one
	 * trail per player.
	 */
	private static HashMap<UUID, Trail> AktivTrails = new HashMap<>();

	private ItemTrailsFileConfigurator itfc;
	private static ItemTrails instance;

	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage(Message.ChatPrefix + "Plugin Enabled");
		Bukkit.getServer().getPluginManager().registerEvents(new ItemTrailsWalkListener(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new ItemTrailsLoginListener(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new ItemTrailsItemPickupListener(), this);
		// Every static accessor that reads instance needs this assignment first, so they only work
		// once onEnable has run.
		instance = this;
		this.getCommand("trail").setExecutor(new SubCommandHelper());
		this.getCommand("trail").setTabCompleter(new ItemTrailsTabCompleter());
	}

	@Override
	public void onLoad() {
		itfc = new ItemTrailsFileConfigurator(this);
		ItemTrailsConfig TrailsConfig = itfc.GetConfig();
		Bukkit.getConsoleSender().sendMessage(Message.ChatPrefix + "TrailTime is: " + TrailsConfig.TrailTime());
		Bukkit.getConsoleSender().sendMessage(Message.ChatPrefix + "Plugin Loaded");
		super.onLoad();
	}

	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(Message.ChatPrefix + "Plugin Disabled");
	}

	public static ItemTrailsFileConfigurator GetItemTrailsConfigurator() {
		// itfc is set in onLoad, but instance is only stored in onEnable, so this needs both to
		// have run.
		return instance.itfc;
	}

	public static String GetVersion() {
		return instance.getDescription().getVersion();
	}

	public static ItemTrails getInstance() {
		return instance;
	}

	public static Map<String, Map<String, Object>> GetCommands() { return instance.getDescription().getCommands(); }

	/**
	 * Returns null when the player has no trail entry.
	 */
	public static Trail GetActiveTrailOf(Player player) { return AktivTrails.get(player.getUniqueId());}

	/**
	 * Replaces any earlier trail of the same player.
	 */
	public static void SetActiveTrailFor(Player player, Trail trail) {AktivTrails.put(player.getUniqueId(),trail);}

	/**
	 * Returns the live map rather than a copy, so changes made by callers change the stored
	 * trails.
	 */
	public static HashMap<UUID, Trail> GetActiveTrails() {
		return AktivTrails;
	}
}
