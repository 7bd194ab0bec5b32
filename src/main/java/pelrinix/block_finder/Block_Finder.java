/*
 * A Bukkit plugin that handles the /findblock command in two modes. The search mode scans every
 * loaded chunk of the player's world, or of a named world, for blocks that match a numeric id and
 * data value. It appends the matches as a report to a per-material text file holding a YAML string
 * list. The lookup mode reads that same file back and prints a page of ten lines. Both modes build
 * the file name the same way, so a lookup finds only what an earlier search has saved.
 */
package pelrinix.block_finder;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Block_Finder extends JavaPlugin {
	
	/**
	 * Every path returns true, including commands with other names, so Bukkit never falls back to
	 * printing the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("findblock")) {
			if (args.length != 0 && args[0].equalsIgnoreCase("lookup")) {
				// Accepts "<id>" or "<id>:<data>" followed by a page number made only of digits,
				// for example "/findblock lookup 1:3 2".
				if (args.length >= 3 && (args[1].matches("\\d+") || args[1].matches("\\d+:\\d+")) && args[2].matches("\\d+")) {
					int id = -1;
					int data = 0;
					// The regex allows only digits, so parsing can fail only on overflow, which
					// leaves id at -1 for the material check below.
					try { id = Integer.parseInt(args[1].split(":")[0]); } catch (NumberFormatException e) {}
					if (args[1].matches("\\d+:\\d+")) { try { data = Integer.parseInt(args[1].split(":")[1]); } catch (NumberFormatException e) {} }
					if (Material.getMaterial(id) == null) { sender.sendMessage(ChatColor.GREEN + "[Block finder]" + ChatColor.WHITE + " Error. There is no material by a given id."); return true; }
					String mat = Material.getMaterial(id).toString();
					// The name is the material name, plus "-data" only when data is non-zero. Id 1
					// with data 3 gives "STONE-3.txt", and data 0 gives "STONE.txt", the same as
					// the search mode builds.
					File configFile = new File("plugins/Block_finder/"+mat +(data == 0 ? "" : "-"+data) + ".txt");
					if (!configFile.exists()) { sender.sendMessage(ChatColor.GREEN + "[Block finder]" + ChatColor.WHITE + " " + ChatColor.WHITE + "There is no log file for this block. Try to search for it first."); return true; }
					FileConfiguration conf = YamlConfiguration.loadConfiguration(configFile);
					List<String> list = conf.getStringList(mat);
					int p = 0;
					// The page argument counts from 1. Page 2 gives p = 1 and shows entries 10 to
					// 19. Page 0 gives p = -1, so the first get(-10) throws and the page prints
					// empty.
					try { p = Integer.parseInt(args[2]) -1; } catch (NumberFormatException e) {}
					sender.sendMessage("");
					sender.sendMessage(ChatColor.GREEN + "[Block finder]" + ChatColor.WHITE + " ----- File: " + configFile.getName() + ", page #" + (p+1) + " -----");
					for (int i = p*10; i < (p+1) * 10; i++ ) {
						// The exception marks the end of the list, so a short last page stops
						// early instead of failing.
						try { sender.sendMessage(list.get(i)); } catch (IndexOutOfBoundsException e) { break; }
					}
					sender.sendMessage(ChatColor.GREEN + "[Block finder]" + ChatColor.WHITE + " ----- The end of page #" + (p+1) + " -----");
					return true;
				}
				sender.sendMessage(ChatColor.GREEN + "[Block finder]" + ChatColor.WHITE + " Syntax error. Syntax: /findblock lookup <id>[:data] <page>."); return true;
			}
			// The search needs a player because the player's world is the default world.
			if (!(sender instanceof Player)) { sender.sendMessage(ChatColor.GREEN + "[Block finder]" + ChatColor.WHITE + " This command can be executed only by a player."); return true; }
			if (args.length != 0 && (args[0].matches("\\d+") || args[0].matches("\\d+:\\d+"))) {
				Player player = (Player) sender;
				World world = player.getWorld();
				int id = -1;
				int data = 0;
				if (args[0].matches("\\d+:\\d+")) { try { data = Integer.parseInt(args[0].split(":")[1]); } catch (NumberFormatException e) {} }
				try { id = Integer.parseInt(args[0].split(":")[0]); } catch (NumberFormatException e) {}
				// An optional second argument names the world to search in place of the player's
				// own world.
				if (args.length > 1) {
					if (getServer().getWorld(args[1]) == null) { player.sendMessage(ChatColor.GREEN + "[Block finder]" + ChatColor.WHITE + " Error. There is no world by name '" + args[1] + "'."); return true; }
					world = getServer().getWorld(args[1]);
				}
				if (Material.getMaterial(id) == null) { player.sendMessage(ChatColor.GREEN + "[Block finder]" + ChatColor.WHITE + " Error. There is no material by a given id."); return true; }
				String worldname = world.getName().toString();
				// Only loaded chunks are examined, so blocks in unloaded areas never appear in a
				// report.
				Chunk[] chunks = world.getLoadedChunks();
				if (chunks.length == 0) { player.sendMessage(ChatColor.GREEN + "[Block finder]" + ChatColor.WHITE + " Error. There are no loaded chunks in world " + worldname +"."); return true; }
				String mat = Material.getMaterial(id).toString();
				final File configFile = new File("plugins/Block_finder/"+mat +(data == 0 ? "" : "-"+data) + ".txt");
				final FileConfiguration conf = YamlConfiguration.loadConfiguration(configFile);
				final List<String> list = new ArrayList<String>();
				final DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
				list.add("--- Starting of report... ---");
				list.add("Date: " + dateFormat.format(System.currentTimeMillis()) + "; Chunks: " + chunks.length + "; World: " + worldname);
				player.sendMessage(ChatColor.GREEN + "[Block finder]" + ChatColor.WHITE + " Starting to seek for ID " + id + " block [" + mat + "]" + (data == 0 ? "" : " (data value: " + data + ")") +" in world '" + worldname + "'.");
				// Each chunk is checked at 16 × 256 × 16 = 65,536 local positions, covering
				// heights 0 to 255.
				for (int i = 0; i < chunks.length; i++) { for (int x = 0; x < 16; x++) { for (int y = 0; y < 256; y++) { for (int z = 0; z < 16; z++) {
					if (chunks[i].getBlock(x, y, z).getTypeId() == id && chunks[i].getBlock(x, y, z).getData() == data) {
						// Region files cover 32x32 chunks; shifting floors negative chunk coordinates correctly
						list.add("x: " + (chunks[i].getX() * 16 + x) + ", y: " + y + ", z: " + (chunks[i].getZ() * 16 + z) + 
								", [File: r." + (chunks[i].getX() >> 5) + "." + (chunks[i].getZ() >> 5) + ".mcr];");
					}
				} } } }
				list.add("--- End of report. ---");
				// Size 3 means only the two header lines and the end marker were added, which can
				// happen only when nothing was found; then nothing is saved.
				if (list.size() != 3) {
					// The entries already saved under the material key are put first, so the file
					// keeps every report in the order the searches ran.
					list.addAll(0, conf.getStringList(mat));
					conf.set(mat, list);
					// Saving rewrites the whole file from conf, which now holds the combined list.
					try {  conf.save(configFile);
					} catch (IOException e) {
						e.printStackTrace();
						player.sendMessage(ChatColor.GREEN + "[Block finder]" + ChatColor.WHITE + " Error. The report was not saved."); return true;
					}
					player.sendMessage(ChatColor.GREEN + "[Block finder]" + ChatColor.WHITE + " Done.");
				} else { player.sendMessage(ChatColor.GREEN + "[Block finder]" + ChatColor.WHITE + " No blocks were found."); }
				return true;
			}
			sender.sendMessage(ChatColor.GREEN + "[Block finder]" + ChatColor.WHITE + " Syntax error. Syntax: /findblock <id>[:data] [world].");
			return true;
		}
		// Commands with other names are also reported as handled.
		return true;
	}
}
