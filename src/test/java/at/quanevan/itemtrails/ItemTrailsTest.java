/*
 * Drives the plug-in end to end: each test builds a fresh ConsoleHost over a temporary folder, so
 * the plug-in starts there and writes its config there, then types host lines such as join, perm,
 * move, cmd and tab as a user would. The stubs collect what players and the console are sent, and
 * Said reads it back. The world's item list shows what was dropped, and Printed captures what the
 * host writes to standard output. Each new ConsoleHost replaces the static Bukkit server, so
 * helpers that go through Bukkit.getServer() see the host built last, including after a test
 * rebuilds it to imitate a restart.
 */
package at.quanevan.itemtrails;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ConsoleHost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plug-in through the host of stubs/ and types host lines as a user would.
 */
class ItemTrailsTest
{
	/**
	 * Expected verbatim wherever the plug-in answers with its usage, which the stub PluginCommand
	 * sends when the executor returns false; the help test also expects it inside a longer line.
	 */
	private static final String Usage = "/trail, /trail <material|this|hand|floor|off>, /trail <player> <material|this|hand|floor|off>, /trail [player] time [seconds], /trail config [setting|reload] [value]";

	/**
	 * JUnit gives each test a new empty folder, so every test starts from the default config.
	 */
	@TempDir
	File dir;
	ConsoleHost host;

	@BeforeEach
	void Start() throws ReflectiveOperationException
	{
		host = new ConsoleHost(dir);
	}

	/**
	 * Each node is granted only after the join line, so the player has none of them while the
	 * plug-in handles the login event.
	 */
	private Player Join(String name, String... nodes)
	{
		host.Run("join " + name);
		for(String node : nodes) {
			host.Run("perm " + name + " " + node);
		}
		return host.FindPlayer(name);
	}

	private Player Op(String name)
	{
		Player player = Join(name);
		host.Run("op " + name);
		return player;
	}

	/**
	 * The last message the sender got, without colour and prefix.
	 */
	private static String Said(List<String> messages)
	{
		return messages.isEmpty() ? null : messages.get(messages.size() - 1).replace("\u00A76[ItemTrails] ", "");
	}

	private static String Said(Player player)
	{
		return Said(player.getMessages());
	}

	private static List<Item> Drops()
	{
		return Bukkit.getServer().getWorld().getItems();
	}

	private static List<Material> DroppedTypes()
	{
		return Drops().stream().map(item -> item.getItemStack().getType()).collect(Collectors.toList());
	}

	private Path ConfigFile()
	{
		return dir.toPath().resolve("plugins/ItemTrails/config.yml");
	}

	/**
	 * Host output is captured by swapping System.out for one line; the trim drops the final
	 * newline but keeps inner ones, as in "STONE cancelled\nDIAMOND taken by the hopper".
	 */
	private String Printed(String line)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			host.Run(line);
		}
		finally {
			// Restored in finally, because an exception from the plug-in reaches here wrapped in
			// IllegalStateException, which Run does not catch.
			System.setOut(out);
		}
		return buffer.toString().trim();
	}

	@Test
	void StartWritesTheDefaultConfigAndKeepsValuesOnTheNextStart() throws IOException, ReflectiveOperationException
	{
		String config = Files.readString(ConfigFile());
		assertEquals("# Defines the time how long every trail persists in seconds\ntrailTime: 1\n"
				+ "# Defines the max time possible for individual trail times.\nmaxTrailTime: 5\n"
				+ "# Enable trail on login.\nalwaysOn: false\n", config);

		// Edits the written file and restarts; the start must keep the existing value 3 rather
		// than write the default 1 again.
		Files.writeString(ConfigFile(), config.replace("trailTime: 1", "trailTime: 3"));
		host = new ConsoleHost(dir);
		assertEquals(config.replace("trailTime: 1", "trailTime: 3"), Files.readString(ConfigFile()));
		Player bob = Op("Bob");
		host.Run("cmd Bob trail stone");
		host.Run("cmd Bob trail time");
		assertEquals("your individual trail time is 3 seconds.", Said(bob));
	}

	@Test
	void HelpShowsTheUsageOnlyWithThePermission()
	{
		Player bob = Join("Bob", "itemtrails.trail.use");
		Player eve = Join("Eve");
		host.Run("cmd Bob /trail");
		host.Run("cmd Eve /trail");
		// The first message is the header; the third ends with the usage. Bob gets four lines
		// against Eve's three, so only one line depends on the use permission.
		assertEquals("---- ItemTrails 1.0 ----", Said(bob.getMessages().subList(0, 1)));
		assertTrue(bob.getMessages().get(2).endsWith(Usage + " - Drops a trail of items behind you as you walk."));
		assertEquals(4, bob.getMessages().size());
		assertEquals(3, eve.getMessages().size());
	}

	@Test
	void OwnTrailOfMaterialThisHandFloorAndOff()
	{
		Player bob = Join("Bob", "itemtrails.trail.use", "itemtrails.trail.this", "itemtrails.trail.hand", "itemtrails.trail.floor");
		host.Run("cmd Bob trail minecraft:oak_planks");
		assertEquals("Set your trail to 'minecraft:oak_planks'.", Said(bob));
		// Every move drops one item where the player stood before the move, so each step below
		// adds at most one item to the world.
		host.Run("move Bob 1 64 0");

		host.Run("hold Bob diamond");
		// "this" fixes the type at the moment of the command: Bob then holds dirt, yet the next
		// move still drops DIAMOND.
		host.Run("cmd Bob trail this");
		assertEquals("Set your trail to DIAMOND.", Said(bob));
		host.Run("hold Bob dirt");
		host.Run("move Bob 2 64 0");

		host.Run("cmd Bob trail hand");
		assertEquals("Your trail is now depending on your mainhands item.", Said(bob));
		host.Run("move Bob 3 64 0");
		host.Run("hold Bob sand");
		host.Run("move Bob 4 64 0");

		// Bob stands at 4 64 0 when he next moves, so the floor trail reads the block below him at
		// 4 63 0 and drops GRASS_BLOCK.
		host.Run("block 4 63 0 grass_block");
		host.Run("cmd Bob trail floor");
		assertEquals("Your trail is now depending on the floor your running on.", Said(bob));
		host.Run("move Bob 5 64 0");

		host.Run("cmd Bob trail off");
		assertEquals("Your trail is set off.", Said(bob));
		host.Run("move Bob 6 64 0");
		// Five drops for six moves, because the last move happens with the trail off.
		assertEquals(List.of(Material.OAK_PLANKS, Material.DIAMOND, Material.DIRT, Material.SAND, Material.GRASS_BLOCK), DroppedTypes());
	}

	@Test
	void AnotherPlayersTrailTellsBoth()
	{
		Player ann = Join("Ann", "itemtrails.trail.others");
		Player bob = Join("Bob", "itemtrails.trail.use");
		// The lowercase "bob" still finds Bob; the doubled space in the expected reply is part of
		// the plug-in's text.
		host.Run("cmd Ann trail bob gold_ingot");
		assertEquals("Set trail for Bob  to GOLD_INGOT.", Said(ann));
		assertEquals("Your trail was set to GOLD_INGOT by Ann", Said(bob));
		host.Run("move Bob 1 64 0");

		host.Run("hold Ann stone");
		host.Run("cmd Ann trail Bob this");
		assertEquals("Set trail for Bob  to STONE.", Said(ann));
		assertEquals("Your trail was set to STONE by Ann", Said(bob));
		host.Run("move Bob 2 64 0");

		host.Run("hold Bob dirt");
		host.Run("cmd Ann trail Bob hand");
		assertEquals("Trail of Bob is now depending on the item in the mainhand of Bob.", Said(ann));
		assertEquals("Your trail is now depending on your mainhands item, because of Ann", Said(bob));
		host.Run("move Bob 3 64 0");

		host.Run("block 3 63 0 sand");
		host.Run("cmd Ann trail Bob floor");
		assertEquals("Trail of Bob is now depending on the floor the player is running on", Said(ann));
		assertEquals("Your trail is now depending on the floor your running on, because of Ann", Said(bob));
		host.Run("move Bob 4 64 0");

		host.Run("cmd Ann trail Bob off");
		assertEquals("You set trail the trail for Bob off.", Said(ann));
		assertEquals("Your trail was set off by Ann", Said(bob));
		host.Run("move Bob 5 64 0");
		assertEquals(List.of(Material.GOLD_INGOT, Material.STONE, Material.DIRT, Material.SAND), DroppedTypes());
	}

	@Test
	void WalkingDropsOneMarkedItemAtTheFeet()
	{
		Player bob = Join("Bob", "itemtrails.trail.use");
		host.Run("cmd Bob trail stone");
		host.Run("move Bob 3 64 0");
		assertEquals(1, Drops().size());
		Item item = Drops().get(0);
		Location at = item.getLocation();
		// The drop lies at the join spot 0.5 64 0.5, not at the destination 3 64 0, because the
		// move event is handled before the teleport.
		assertEquals(List.of(0.5, 64.0, 0.5), List.of(at.getX(), at.getY(), at.getZ()));
		assertEquals(Material.STONE, item.getItemStack().getType());
		assertEquals(bob.getUniqueId(), item.getOwner());
		assertEquals("itemtrailsunobtainableitem", item.getCustomName());
		assertEquals(Integer.MAX_VALUE, item.getPickupDelay());
		// With the default trail time of 1 second at 20 ticks per second, the item's age is set 20
		// ticks short of 6000.
		assertEquals(6000 - 20, item.getTicksLived());
	}

	@Test
	void NoDropWithoutTrailOrWithoutSomethingToDrop()
	{
		// Five moves and no drop: the first move has no trail and the second has an empty hand.
		// Water, lava and cave air under the last three have no item form in the stub Material.
		Join("Bob", "itemtrails.trail.use", "itemtrails.trail.hand", "itemtrails.trail.floor");
		host.Run("move Bob 1 64 0");
		host.Run("cmd Bob trail hand");
		host.Run("move Bob 2 64 0");
		host.Run("cmd Bob trail floor");
		host.Run("block 2 63 0 water");
		host.Run("move Bob 3 64 0");
		host.Run("block 3 63 0 lava");
		host.Run("move Bob 4 64 0");
		host.Run("block 4 63 0 cave_air");
		host.Run("move Bob 5 64 0");
		assertEquals(List.of(), Drops());
	}

	@Test
	void TrailNeedsTheUsePermissionToDrop()
	{
		Op("Ann");
		Join("Eve");
		// The console-level Ann may set Eve's trail, but Eve lacks itemtrails.trail.use, so
		// walking drops nothing.
		host.Run("cmd Ann trail Eve stone");
		host.Run("move Eve 1 64 0");
		assertEquals(List.of(), Drops());
	}

	@Test
	void HopperMayNotTakeTrailDrops()
	{
		Op("Bob");
		host.Run("cmd Bob trail stone");
		host.Run("move Bob 1 64 0");
		// A plain DIAMOND dropped straight into the world, without the trail's marks, shows that
		// the hopper handler only cancels trail drops.
		Bukkit.getServer().getWorld().dropItem(new Location(Bukkit.getServer().getWorld(), 5, 64, 5), new ItemStack(Material.DIAMOND, 1));
		assertEquals("STONE cancelled\nDIAMOND taken by the hopper", Printed("hopper"));
		assertEquals(List.of(Material.STONE), DroppedTypes());
	}

	@Test
	void AlwaysOnGivesAFloorTrailOnLogin()
	{
		host.Run("cmd console trail config alwaysOn true");
		// Dirt lies under the join spot, so the trail given at login drops DIRT on the first move.
		host.Run("block 0 63 0 dirt");
		Join("Bob", "itemtrails.trail.use", "itemtrails.time");
		host.Run("cmd Bob trail time");
		assertEquals("your individual trail time is 1 seconds.", Said(host.FindPlayer("Bob")));
		host.Run("move Bob 1 64 0");
		assertEquals(List.of(Material.DIRT), DroppedTypes());

		host.Run("cmd console trail config alwaysOn false");
		// With alwaysOn back to false, Eve joins without a trail, so asking for the time is
		// refused.
		Player eve = Op("Eve");
		host.Run("cmd Eve trail time");
		assertEquals("You must activate a trail first to show your trailtime!", Said(eve));
	}

	@Test
	void TrailTimeIsShownForYourselfAndOthers()
	{
		Player ann = Op("Ann");
		Op("Bob");
		host.Run("cmd Bob trail stone");
		host.Run("cmd Ann trail Bob time");
		assertEquals("The trail time for Bob is 1 seconds.", Said(ann));
		host.Run("cmd Ann trail Ann time");
		// Ann has no trail of her own, so naming herself gives the no-trail answer instead of a
		// time.
		assertEquals("Ann does not have an active trail!", Said(ann));
	}

	@Test
	void TrailTimeIsSetUpToTheMaximumUnlessBypassed()
	{
		Player bob = Join("Bob", "itemtrails.trail.use", "itemtrails.time");
		host.Run("cmd Bob trail stone");
		host.Run("cmd Bob trail time 5");
		assertEquals("Set your individual trail time to 5 seconds", Said(bob));
		host.Run("move Bob 1 64 0");
		// 5 seconds is 100 ticks, so the age is 6000 - 100 = 5900.
		assertEquals(6000 - 5 * 20, Drops().get(0).getTicksLived());
		host.Run("cmd Bob trail time 6");
		assertEquals("The max trail time is 5", Said(bob));

		Player carl = Join("Carl", "itemtrails.trail.others");
		host.Run("cmd Carl trail Bob time 6");
		// The refusal sent for another player's time carries a colon, unlike the one Bob got for
		// his own.
		assertEquals("The max trail time is: 5", Said(carl));
		host.Run("perm Carl itemtrails.bypassmaxtrailtime");
		host.Run("cmd Carl trail Bob time 6");
		assertEquals("Set the trail time for Bob to 6", Said(carl));
		assertEquals("Set your individual trail time to 6 seconds by Carl", Said(bob));

		host.Run("perm Bob itemtrails.bypassmaxtrailtime");
		host.Run("cmd Bob trail time 300");
		assertEquals("Set your individual trail time to 300 seconds", Said(bob));
		host.Run("move Bob 2 64 0");
		// 300 seconds is 6000 ticks, which would give an age of 0; the test expects 1. It reads
		// the second drop because the first one is still lying in the world.
		assertEquals(1, Drops().get(1).getTicksLived());
	}

	@Test
	void ConfigListsSettingsAndShowsAValue()
	{
		Player ann = Op("Ann");
		host.Run("cmd Ann trail config");
		// The settings list is the second message after "trail config".
		assertEquals("trailTime,maxTrailTime,alwaysOn", Said(ann.getMessages().subList(0, 2)));
		host.Run("cmd Ann trail config maxTrailTime");
		assertEquals("Config value of setting 'maxTrailTime' is '5'", Said(ann));
	}

	@Test
	void ConfigValueIsSavedAndTakenByNewTrails() throws IOException
	{
		Player ann = Op("Ann");
		host.Run("cmd Ann trail config trailTime 3");
		assertEquals("Config value of setting 'trailTime' was set to '3'", Said(ann));
		assertTrue(Files.readString(ConfigFile()).contains("# Defines the time how long every trail persists in seconds\ntrailTime: 3\n"));
		host.Run("cmd Ann trail stone");
		host.Run("cmd Ann trail time");
		assertEquals("your individual trail time is 3 seconds.", Said(ann));
	}

	@Test
	void ReloadPutsAHandEditInForce() throws IOException
	{
		Player ann = Op("Ann");
		// The file is changed by hand without reloading, so the next trail still takes the loaded
		// value 1.
		Files.writeString(ConfigFile(), Files.readString(ConfigFile()).replace("trailTime: 1", "trailTime: 4"));
		host.Run("cmd Ann trail stone");
		host.Run("cmd Ann trail time");
		assertEquals("your individual trail time is 1 seconds.", Said(ann));
		host.Run("cmd Ann trail config reload");
		assertEquals(".. Done", Said(ann));
		// The trail is set again after the reload, because a trail takes the configured time when
		// it is set.
		host.Run("cmd Ann trail stone");
		host.Run("cmd Ann trail time");
		assertEquals("your individual trail time is 4 seconds.", Said(ann));
	}

	@Test
	void TabCompletion()
	{
		Op("Ann");
		Op("Bob");
		// Materials come in the stub enum's order, so STONE before SAND; "s" matches no online
		// player.
		assertEquals("STONE SAND", Printed("tab Ann trail s"));
		assertEquals("Bob", Printed("tab Ann trail b"));
		// The host strips the leading slash, and matching ignores case, so "C" offers both
		// CAVE_AIR and config.
		assertEquals("CAVE_AIR config", Printed("tab Ann /trail C"));
		// The trailing space makes the last word empty, so every config word is offered.
		assertEquals("reload trailTime maxTrailTime alwaysOn", Printed("tab Ann trail config "));
		assertEquals("DIRT DIAMOND", Printed("tab Ann trail bob d"));
		assertEquals("this time", Printed("tab Ann trail bob t"));
	}

	@Test
	void UnknownMaterialPlayerOrNumber()
	{
		Player ann = Op("Ann");
		Op("Bob");
		host.Run("cmd Ann trail stonee");
		assertEquals("The given item name 'stonee' is not valid.", Said(ann));
		host.Run("cmd Ann trail Bob stonee");
		assertEquals("The given item name 'stonee' is not valid.", Said(ann));
		for(String line : List.of("trail Zed stone", "trail Zed time", "trail Zed time 3")) {
			host.Run("cmd Ann " + line);
			assertEquals("No User found with the given name 'Zed'", Said(ann));
		}
		host.Run("cmd Bob trail stone");
		host.Run("cmd Ann trail Bob time 2x");
		assertEquals("The argument '2x' is not a valid number", Said(ann));
		// Only whole numbers are taken, so "5.0" is refused like "2x".
		host.Run("cmd Bob trail time 5.0");
		assertEquals("The argument '5.0' is not a valid number", Said(host.FindPlayer("Bob")));
	}

	@Test
	void ConfigRefusesUnfitValuesAndUnknownSettings() throws IOException
	{
		Player ann = Op("Ann");
		String config = Files.readString(ConfigFile());
		host.Run("cmd Ann trail config alwaysOn 1");
		assertEquals("The passed value '1' is not applyable to setting 'alwaysOn'", Said(ann));
		host.Run("cmd Ann trail config trailTime 5.0");
		assertEquals("The passed value '5.0' is not applyable to setting 'trailTime'", Said(ann));
		// Refused values leave the saved file exactly as it was.
		assertEquals(config, Files.readString(ConfigFile()));
		for(String line : List.of("trail config speed", "trail config speed 3", "trail config TrailTime")) {
			host.Run("cmd Ann " + line);
			// An unknown or wrongly cased setting name is answered with the settings list, because
			// names match case-sensitively.
			assertEquals("trailTime,maxTrailTime,alwaysOn", Said(ann));
		}
		assertEquals("The requested setting 'TrailTime' is not available", Said(ann.getMessages().subList(0, ann.getMessages().size() - 2)));
	}

	@Test
	void ConsoleCannotUsePlayerOnlyForms()
	{
		host.Run("cmd console trail stone");
		// The stub console holds every permission, yet forms that need an in-game player are still
		// refused.
		assertEquals("This command is only available to InGame Players", Said(Bukkit.getConsoleSender().getMessages()));
		host.Run("cmd console trail time 3");
		assertEquals("This command is only available to InGame Players", Said(Bukkit.getConsoleSender().getMessages()));
		Op("Bob");
		host.Run("cmd console trail Bob this");
		assertEquals("This command is only available to InGame Players", Said(Bukkit.getConsoleSender().getMessages()));
	}

	@Test
	void SenderWithoutPermissionIsRefused()
	{
		Player bob = Join("Bob", "itemtrails.trail.use");
		Player eve = Join("Eve", "itemtrails.config.modify");
		host.Run("cmd Bob trail this");
		assertEquals("You are not permitted to use the 'this' parameter.", Said(bob));
		host.Run("cmd Bob trail hand");
		assertEquals("You are not permitted to use the 'hand' parameter.", Said(bob));
		host.Run("cmd Bob trail floor");
		assertEquals("You are not permitted to use the 'floor' parameter.", Said(bob));
		int told = bob.getMessages().size();
		for(String line : List.of("trail Eve stone", "trail Eve time", "trail config", "trail time")) {
			host.Run("cmd Bob " + line);
		}
		// These forms send Bob nothing at all, so his message count stays the same.
		assertEquals(told, bob.getMessages().size());
		host.Run("cmd Eve trail stone");
		host.Run("cmd Eve trail config reload");
		// Holding only itemtrails.config.modify, Eve gets no reply to either line.
		assertEquals(List.of(), eve.getMessages());
	}

	@Test
	void TooManyWordsSendTheUsage()
	{
		Player ann = Op("Ann");
		host.Run("cmd Ann trail config trailTime 3 4");
		host.Run("cmd Ann trail time 3 4");
		// Each line with one word too many is answered with the usage alone and nothing else.
		assertEquals(List.of(Usage, Usage), ann.getMessages());
	}
}
