// Stand-in for Bukkit's World: a named world whose chunks are loaded once a block is set in them.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final String name;
	private final Map<String, Chunk> chunks = new LinkedHashMap<>();

	public World(String name) { this.name = name; }

	public String getName() { return name; }

	public Chunk[] getLoadedChunks() { return chunks.values().toArray(new Chunk[0]); }

	public void setBlock(int x, int y, int z, Block block) {
		chunks.computeIfAbsent((x >> 4) + "," + (z >> 4), key -> new Chunk(x >> 4, z >> 4)).blocks[x & 15][y][z & 15] = block;
	}
}
