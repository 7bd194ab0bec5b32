// Stand-in for Bukkit's Player: a command sender who stands in a world.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final World world;

	public Player(World world) { this.world = world; }

	public World getWorld() { return world; }
}
