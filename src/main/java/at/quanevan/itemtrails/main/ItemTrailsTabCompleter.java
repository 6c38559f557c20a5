/*
 * Suggests completions for the "trail" command, chosen by how many arguments are typed and what
 * the first one is. For the first argument it offers material names, online player names and
 * subcommands. For a second argument after "config" it offers "reload" plus the setting names.
 * After a player name it offers materials and per-player subcommands. Every candidate is matched
 * by a case-insensitive prefix against the word being typed.
 */
package at.quanevan.itemtrails.main;

import at.quanevan.itemtrails.config.ItemTrailsConfigSetting;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class ItemTrailsTabCompleter implements TabCompleter {

	
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias , String args[]) {
		List<String> proposals = new ArrayList<>();	
		// Typing "fl" here yields "floor" plus every material and online player name starting with
		// those letters in any case.
		if(args.length ==1) {
			String searchPattern = args.length==0? "" : args[0];
			Stream<Material> stream = Arrays.stream(Material.values());
			Stream<String> sStream = stream.map(m -> m.name());
			Stream<String>  filteredBlocksStream = sStream.filter(s -> s.toLowerCase().startsWith(searchPattern.toLowerCase()));
			List<String> blocks= filteredBlocksStream .collect(Collectors.toList());			
			proposals.addAll(blocks);
			Stream<String> playerNameStream = Bukkit.getServer().getOnlinePlayers().stream().filter(op-> op.getName().toLowerCase().startsWith(args[0].toLowerCase())).map(p->p.getName());
			List<String> playerNames = playerNameStream.collect(Collectors.toList());
			proposals.addAll(playerNames);			
			String[] subCommandsArray = {"this","hand","config","floor"};
			Stream<String> subCommandsStream = Arrays.stream(subCommandsArray);
			Stream<String> filteredCommandsStream= subCommandsStream.filter(s -> s.toLowerCase().startsWith(searchPattern.toLowerCase()));
			List<String> subCommands= filteredCommandsStream.collect(Collectors.toList());			
			proposals.addAll(subCommands);			
		} else {
			// Only the second argument after "config" reaches here, and its list is "reload"
			// followed by the configured setting names.
			if(args.length==2&&args[0].equalsIgnoreCase("config")) {
				String searchPattern = args.length==1? "" : args[1];
				String[] configs =  ItemTrailsConfigSetting.GetSettings();
				String[] subCommandsArray = {"reload"};
				String[] arr = concatenate(subCommandsArray,configs);
				Stream<String> subCommandsStream = Arrays.stream(arr);
				Stream<String> filteredCommandsStream= subCommandsStream.filter(s -> s.toLowerCase().startsWith(searchPattern.toLowerCase()));
				List<String> subCommands= filteredCommandsStream.collect(Collectors.toList());			
				proposals.addAll(subCommands);				
			} else {
				// Any other argument count, or a second argument after an unknown first word, gets
				// an empty list.
				if(args.length==2) {
					// The first argument must match an online player's name ignoring case before
					// anything is proposed for the second.
					boolean trailForUser = Bukkit.getServer().getOnlinePlayers().stream().anyMatch(op-> op.getName().toLowerCase().equalsIgnoreCase(args[0].toLowerCase()));
					if(trailForUser) {
						String searchPattern = args[1];
						Stream<Material> stream = Arrays.stream(Material.values());
						Stream<String> sStream = stream.map(m -> m.name());
						Stream<String>  filteredBlocksStream = sStream.filter(s -> s.toLowerCase().startsWith(searchPattern.toLowerCase()));
						List<String> blocks= filteredBlocksStream .collect(Collectors.toList());			
						proposals.addAll(blocks);						
						// The subcommands offered for another player include "time" but not
						// "config".
						String[] subCommandsArray = {"this","hand","floor","time"};
						Stream<String> subCommandsStream = Arrays.stream(subCommandsArray);
						Stream<String> filteredCommandsStream= subCommandsStream.filter(s -> s.toLowerCase().startsWith(searchPattern.toLowerCase()));
						List<String> subCommands= filteredCommandsStream.collect(Collectors.toList());			
						proposals.addAll(subCommands);
					}
				}
			}	
		}

		
		
		
		// The three sources are not deduplicated, so a player whose name matches a subcommand
		// appears twice.
		return  proposals;
	}

	/**
	 * Builds a new array with a's runtime component type, a's elements first, then b's; {"reload"}
	 * joined with two settings gives a length-3 array starting with "reload".
	 */
	public <T> T[] concatenate (T[] a, T[] b) {
	    int aLen = a.length;
	    int bLen = b.length;

	    @SuppressWarnings("unchecked")
	    T[] c = (T[]) Array.newInstance(a.getClass().getComponentType(), aLen+bLen);
	    System.arraycopy(a, 0, c, 0, aLen);
	    System.arraycopy(b, 0, c, aLen, bLen);

	    return c;
	}
}
