// Stand-in for Bukkit's Chunk: 16 x 256 x 16 blocks, air until set.
package org.bukkit;

import org.bukkit.block.Block;

public class Chunk {
	private static final Block AIR = new Block(0, (byte) 0);
	private final int x, z;
	final Block[][][] blocks = new Block[16][256][16];

	Chunk(int x, int z) {
		this.x = x;
		this.z = z;
	}

	public int getX() { return x; }

	public int getZ() { return z; }

	public Block getBlock(int x, int y, int z) { return blocks[x][y][z] == null ? AIR : blocks[x][y][z]; }
}
