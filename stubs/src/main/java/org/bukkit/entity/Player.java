// Stand-in for Bukkit's Player: a survival player with an empty hand until told otherwise.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
	private final World world;
	private GameMode gameMode = GameMode.SURVIVAL;
	private ItemStack itemInHand = new ItemStack(Material.AIR, 0);

	public Player(String name, World world) {
		super(name, false);
		this.world = world;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack itemInHand) {
		this.itemInHand = itemInHand;
	}

	public World getWorld() {
		return world;
	}

	@Override
	public void sendMessage(String message) {
		// Prints to the console under the player's name; Bukkit sends it to the player's client.
		super.sendMessage("to " + getName() + ": " + message);
	}
}
