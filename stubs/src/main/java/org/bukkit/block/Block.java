// Stand-in for Bukkit's Block: a block id and its data value.
package org.bukkit.block;

public class Block {
	private final int typeId;
	private final byte data;

	public Block(int typeId, byte data) {
		this.typeId = typeId;
		this.data = data;
	}

	public int getTypeId() { return typeId; }

	public byte getData() { return data; }
}
