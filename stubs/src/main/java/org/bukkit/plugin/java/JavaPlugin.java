// Stand-in for Bukkit's JavaPlugin: the server it is given and the commands it is handed.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	private Server server;

	public void init(Server server) { this.server = server; }

	public Server getServer() { return server; }

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
