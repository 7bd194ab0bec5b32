// Stand-in for Bukkit's ChatColor: the colours Block_finder uses, as their colour codes.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), WHITE('f');

	private final char code;

	ChatColor(char code) { this.code = code; }

	public String toString() { return "\u00a7" + code; }
}
