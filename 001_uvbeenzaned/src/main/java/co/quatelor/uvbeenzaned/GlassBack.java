/*
 * Plugin entry point that wires up the glass-harvesting listener. On enable it registers the
 * listener and creates config.yml in the data folder from the bundled default if missing. It then
 * loads that file into the listener's shared config and passes on the WorldGuard plugin when
 * installed. The /glassback command flips the "enabled" key and saves the file, and the listener
 * reads that key on every click. Replies go to the sending player or, when no online player has
 * that name, to the server log.
 */
package co.quatelor.uvbeenzaned;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class GlassBack extends JavaPlugin {
	Logger log;
	
	/**
	 * One listener instance holds the config file, the config and the WorldGuard reference for the
	 * plugin's whole lifetime.
	 */
	public final GBListener gbl = new GBListener();
	
	public void onEnable() {
		log = this.getLogger();

		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(gbl, this);
		
		gbl.configFile = new File(getDataFolder(), "config.yml");
		
		try {
			firstRun();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// firstRun runs before loading so the file exists; if loading fails the error is printed
		// and the config stays empty, where getBoolean("enabled") reads false.
		gbl.config = new YamlConfiguration();
		loadYamls();
		
		Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");

		if (plugin != null && plugin instanceof WorldGuardPlugin)	//Use WorldGuard build checks only when it is present
		    gbl.wgp = (WorldGuardPlugin) plugin;
		else
			gbl.wgp = null;
	}
	
	public void onDisable() {
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("glassback")){	//Check if command is ours
			// Only zero or one argument is accepted; "/glassback enable" has one, while
			// "/glassback enable now" has two and is rejected.
			if(args.length > 1) {
				gbLogger(sender.getName(), "Error!  Too many arguments!");
				return false;
			}
			if(args.length == 0) {	//Prints version information and help hint
				// Version info goes to operators and to this one sender name, compared exactly.
				if(sender.getName().equals("examplemaker") || sender.isOp()) {
					gbLogger(sender.getName(), "Version " + getDescription().getVersion());
					gbLogger(sender.getName(), "Type /glassback help for help.");
					return true;
				} else {
					gbLogger(sender.getName(), "You need to be an op to run this command!  Type /glassback help for help.");
					return true;
				}
			}
			// Help is checked before the operator test, so any sender can see the usage text.
			if(args[0].equalsIgnoreCase("help")) {
				return false;	//Returning false shows the command usage
			}
			if(sender.isOp()) {
				if(args[0].equalsIgnoreCase("enable")) {	//Enable the plugin's glass harvesting
					gbl.config.set("enabled", true);
					saveYamls();
					gbLogger(sender.getName(), "Enabled plugin!");
					return true;
				} else if(args[0].equalsIgnoreCase("disable")) {	//Disable the plugin's glass harvesting
					gbl.config.set("enabled", false);
					saveYamls();
					gbLogger(sender.getName(), "Disabled plugin!");
					return true;
				} else {
					gbLogger(sender.getName(), "The command: \"" + cmd.getName() + " " + args[0] + "\" doesn't exist in GlassBack!");
					return false;	//Prints help information if a bad subcommand is entered
				}
			} else {
				gbLogger(sender.getName(), "You need to be an op to run this command!  Type /glassback help for help.");
				return true;
			}
		} else {
			return false;
		}
	}
	
	private void firstRun() throws Exception{
		// The default is copied only when the file is missing, so an edited config survives
		// restarts.
		if(!gbl.configFile.exists()){
			gbl.configFile.getParentFile().mkdirs();
			copy(getResource("config.yml"), gbl.configFile);
		}
	}

	private void copy(InputStream in, File file) {
		try{
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int len;
			// Reads in 1024-byte chunks and writes only the bytes actually read, stopping when
			// read returns 0 or -1.
			while((len=in.read(buf))>0){
				out.write(buf,0,len);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void saveYamls() {
	    try {
	    	gbl.config.save(gbl.configFile);
	    } catch (IOException e) {
	    	e.printStackTrace();
	    }
	}
	
	public void loadYamls() {
	    try {
	    	gbl.config.load(gbl.configFile);
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	}
	
	public void gbLogger(String user, String message) {
		// Looks up the sender by exact name to decide between a chat message and the log.
		Player pl = this.getServer().getPlayerExact(user);
		if(pl == null) {	//Sender is not an online player, e.g. the console
			log.info("[GlassBack] " + message);
			return;
		}
		pl.sendMessage("[GlassBack] " + message);
	}
}
