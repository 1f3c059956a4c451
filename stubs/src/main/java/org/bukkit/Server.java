// Stand-in for a Bukkit server, not a Minecraft server: it loads plug-in jars, enables them and
// reads console lines; see README.md for its verbs.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = new CommandSender("CONSOLE", true);
	private final World world = new World();

	/** Arguments: plug-in jars, and the word WorldGuard, which is loaded first. */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Arrays.sort(args, Comparator.comparing(arg -> !arg.equals("WorldGuard")));
		for (String arg : args)
			server.load(arg);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.console(line);
			} catch (Exception e) {
				System.out.println("Error: " + e);
			}
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player getPlayerExact(String name) {
		return players.get(name);
	}

	/** Loads WorldGuard, or a plug-in jar in a class loader of its own, and enables it. */
	public void load(String arg) throws Exception {
		if (arg.equals("WorldGuard")) {
			pluginManager.addPlugin(arg, new WorldGuardPlugin());
			return;
		}
		ClassLoader loader = new URLClassLoader(new URL[] { new File(arg).toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.init(this, description);
		pluginManager.addPlugin(description.getName(), plugin);
		// Only names under commands in plugin.yml are registered; Bukkit also registers their
		// aliases, which this stub ignores.
		for (String command : description.getCommands().keySet())
			commands.put(command, plugin);
		// onEnable runs as soon as each plug-in loads; Bukkit loads every plug-in before enabling
		// any.
		plugin.onEnable();
		System.out.println("Enabled " + description.getName() + " " + description.getVersion());
	}

	/** A player comes online on first mention. */
	private Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, world));
	}

	public void console(String line) throws Exception {
		String[] words = line.trim().split(" +");
		switch (words[0]) {
		case "as":
			dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
			break;
		case "op":
			player(words[1]).setOp(true);
			break;
		case "gamemode":
			player(words[2]).setGameMode(GameMode.valueOf(words[1].toUpperCase()));
			break;
		case "give":
			player(words[1]).setItemInHand(new ItemStack(Material.valueOf(words[2].toUpperCase()), 1));
			break;
		case "click":
			Player player = player(words[1]);
			Block block = new Block(Material.valueOf(words[2].toUpperCase()), new Location(
					Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5])));
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
			System.out.println("Block at " + block.getLocation() + ": " + block.getType() + "; " + player.getName()
					+ " holds " + player.getItemInHand() + ", durability " + player.getItemInHand().getDurability());
			break;
		case "protect":
			int[] corners = new int[6];
			for (int i = 0; i < 6; i++)
				corners[i] = Integer.parseInt(words[i + 2]);
			((WorldGuardPlugin) pluginManager.getPlugin("WorldGuard")).protect(words[1], corners);
			break;
		default:
			dispatch(console, words);
		}
	}

	/** Runs a command; when the plug-in returns false the sender gets the command's usage. */
	private void dispatch(CommandSender sender, String[] words) {
		String name = words[0].toLowerCase();
		JavaPlugin plugin = commands.get(name);
		// No permission from plugin.yml is tested before onCommand, unlike Bukkit's PluginCommand,
		// which refuses a sender lacking it.
		if (plugin == null)
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		else if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage(((String) plugin.getDescription().getCommands().get(name).get("usage")).replace("<command>", words[0]));
	}
}
