// Stand-in for Bukkit's GameMode: the two modes a player of the stand-in server can be in.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE
}
