// Stand-in for the game server: loads the plug-in as a server does and takes host commands typed on standard input; not part of the plug-in.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryPickupItemEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleHost
{
	private final Server server = new Server();
	private final JavaPlugin plugin;

	/**
	 * Loads the plug-in named by plugin.yml on the classpath with the data folder plugins/<name>/ under workDir,
	 * then calls onLoad and onEnable.
	 */
	public ConsoleHost(File workDir) throws ReflectiveOperationException
	{
		Bukkit.setServer(server);
		PluginDescriptionFile description = new PluginDescriptionFile(ConsoleHost.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin)Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(workDir, "plugins/" + description.getName()));
		plugin.onLoad();
		plugin.onEnable();
	}

	public static void main(String[] args) throws ReflectiveOperationException, IOException
	{
		ConsoleHost host = new ConsoleHost(new File("."));
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for(String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
			if(!line.isBlank()) {
				host.Run(line);
			}
		}
		host.plugin.onDisable();
	}

	/**
	 * The online player of that name, ignoring case; NoSuchElementException when none is online.
	 */
	public Player FindPlayer(String name)
	{
		return server.getOnlinePlayers().stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElseThrow();
	}

	/**
	 * Runs one host command line; an unknown or malformed line or an unknown player gets a one-line answer.
	 */
	public void Run(String line)
	{
		String[] words = line.trim().split("\\s+");
		World world = server.getWorld();
		try {
			switch(words[0]) {
			case "join":
				Player joined = new Player(words[1], new Location(world, 0.5, 64, 0.5));
				// Only the login event is fired for a joining player; a Bukkit server also fires a
				// PlayerJoinEvent once the player is in the world.
				server.getPluginManager().callEvent(new PlayerLoginEvent(joined));
				server.getOnlinePlayers().add(joined);
				System.out.println(joined.getName() + " joined the game");
				break;
			case "op":
				FindPlayer(words[1]).setOp(true);
				break;
			case "perm":
				FindPlayer(words[1]).addPermission(words[2]);
				break;
			case "hold":
				FindPlayer(words[1]).getInventory().setItemInMainHand(new ItemStack(ReadMaterial(words[2]), 1));
				break;
			case "block":
				world.setBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]), ReadMaterial(words[4]));
				break;
			case "move":
				Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
				Player walker = FindPlayer(words[1]);
				server.getPluginManager().callEvent(new PlayerMoveEvent(walker));
				// The teleport follows without any check for a cancelled event; a Bukkit server
				// keeps the player at the old spot when a handler cancels the move.
				walker.teleport(to);
				break;
			case "cmd":
			case "tab":
				CommandSender sender = words[1].equalsIgnoreCase("console") ? server.getConsoleSender() : FindPlayer(words[1]);
				RunCommand(sender, words[0].equals("tab"), line.stripLeading().split("\\s+", 3)[2].replaceFirst("^/", ""));
				break;
			case "items":
				for(Item item : world.getItems()) {
					Location at = item.getLocation();
					String owner = server.getOnlinePlayers().stream().filter(p -> p.getUniqueId().equals(item.getOwner())).map(Player::getName).findFirst().orElse("-");
					System.out.println(item.getItemStack().getType() + " " + at.getX() + " " + at.getY() + " " + at.getZ() + " " + owner
							+ " " + item.getCustomName() + " " + item.getPickupDelay() + " " + item.getTicksLived());
				}
				break;
			case "hopper":
				// Every dropped item in the world is offered at once, unlike a real hopper, which
				// only picks up items lying just above it.
				world.getItems().removeIf(item -> {
					InventoryPickupItemEvent event = new InventoryPickupItemEvent(item);
					server.getPluginManager().callEvent(event);
					System.out.println(item.getItemStack().getType() + (event.isCancelled() ? " cancelled" : " taken by the hopper"));
					return !event.isCancelled();
				});
				break;
			default:
				System.out.println("Unknown host command: " + line);
			}
		}
		catch(NoSuchElementException e) {
			System.out.println("No player named " + words[1]);
		}
		catch(ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
			System.out.println("Cannot read '" + line + "': join, op, perm, hold, block, move, cmd, tab, items, hopper or stop");
		}
	}

	private static Material ReadMaterial(String name)
	{
		Material material = Material.matchMaterial(name);
		if(material == null) {
			throw new IllegalArgumentException(name);
		}
		return material;
	}

	/**
	 * Finds the command by its label; runs it, or with complete prints the completions offered for the last word.
	 */
	private void RunCommand(CommandSender sender, boolean complete, String commandLine)
	{
		String[] typed = complete ? commandLine.split(" ", -1) : commandLine.trim().split("\\s+");
		PluginCommand command = plugin.getCommand(typed[0].toLowerCase());
		String[] args = Arrays.copyOfRange(typed, 1, typed.length);
		if(command == null) {
			System.out.println("Unknown command: " + typed[0]);
		}
		else if(complete) {
			List<String> completions = command.tabComplete(sender, typed[0], args);
			System.out.println(completions.isEmpty() ? "(no completions)" : String.join(" ", completions));
		}
		else {
			command.execute(sender, typed[0], args);
		}
	}
}
