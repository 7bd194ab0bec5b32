// Stand-in for Bukkit's Server and for the host server that runs the plug-in (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, World> worlds = new LinkedHashMap<>();

	public World getWorld(String name) { return worlds.get(name); }

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (String name : args.length == 0 ? new String[] { "world" } : args) server.worlds.put(name, new World(name));
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.init(server);
		CommandSender console = new CommandSender(), player = new Player(server.worlds.values().iterator().next());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +");
			CommandSender sender = words[0].startsWith("/") ? player : console;
			String label = words[0].substring(sender == player ? 1 : 0);
			// Command aliases in plugin.yml are not matched here, and a false result from
			// onCommand is ignored; Bukkit matches aliases and then sends the command's usage.
			String name = ((Map<String, ?>) yml.get("commands")).keySet().stream().filter(label::equalsIgnoreCase).findFirst().orElse(null);
			if (words[0].equals("setblock")) {
				String[] block = words[5].split(":");
				server.getWorld(words[1]).setBlock(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]),
						new Block(Integer.parseInt(block[0]), block.length > 1 ? Byte.parseByte(block[1]) : 0));
			} else if (name == null) sender.sendMessage("Unknown command");
			else plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
