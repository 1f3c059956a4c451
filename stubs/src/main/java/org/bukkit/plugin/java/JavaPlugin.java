// Stand-in for Bukkit's JavaPlugin: what a plug-in gets from the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private Logger logger;

	/** Called by the server before onEnable. */
	public void init(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
		logger = new Logger(description.getName(), null) {
			@Override
			public void log(LogRecord record) {
				// Prints the level and raw message only; Bukkit's plug-in logger also puts the
				// plug-in's name in brackets in front.
				System.out.println("[" + record.getLevel() + "] " + record.getMessage());
			}
		};
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return logger;
	}

	public File getDataFolder() {
		return new File("plugins", description.getName());
	}

	/** A file bundled in the plug-in's jar. */
	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
