/*
 * Bukkit plugin entry point that, on enable, registers a listener, makes sure config.yml exists in
 * the data folder by copying the bundled default once, and loads it into a YamlConfiguration
 * stored on that listener. It also hands the listener the WorldGuard plugin, or null when
 * WorldGuard is absent. The /glassback command lets ops set the "enabled" key and saves the file
 * at once, so the listener and the file share one config object. Replies go to the sender if an
 * online player has that exact name, otherwise to the plugin log.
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


public class GlassBack extends JavaPlugin
{
    Logger log;
	public final GBListener gbl = new GBListener();

	@Override
	public void onEnable()
	{
		log = getLogger();
        PluginManager pm = getServer().getPluginManager();
		
		pm.registerEvents(this.gbl, this);
      
		// configFile must be set before firstRun, which checks for it and may write it.
		this.gbl.configFile = new File(getDataFolder(), "config.yml");
		try { firstRun(); } catch (Exception e) { e.printStackTrace(); }
        
		// The load comes after firstRun, so on a first start it reads the freshly copied default.
		this.gbl.config = new YamlConfiguration();
		loadYamls();
		
		//API Interfacing
		Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");
		// The instanceof test keeps a different plugin registered as "WorldGuard" from causing a
		// ClassCastException; the listener sees null instead.
		if ( plugin != null && (plugin instanceof WorldGuardPlugin) )
			this.gbl.wgp = (WorldGuardPlugin) plugin;
		else
			this.gbl.wgp = null;
		
		//METRICS
		try {
		    // If metrics throw IOException it is swallowed and the plugin keeps running without
		    // them.
		    MetricsLite metrics = new MetricsLite(this);
		    metrics.start();
		} catch (IOException e) {}
	}
	 
	@Override
	public void onDisable()
	{	
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		  if (cmd.getName().equalsIgnoreCase("glassback"))
		  {
			  // Example: "/glassback enable now" has two arguments and is rejected before any
			  // permission check; returning false makes Bukkit show the command usage.
			  if(args.length > 1)
			  {
            	  gbLogger(sender.getName(), "Error!  Too many arguments!");
            	  return false;
			  }
              
			  if(args.length == 0)
              {
            	  // Only the no-argument form admits a sender named "glassadmin" as well as ops;
            	  // the subcommands below check isOp() alone.
            	  if(sender.getName().equals("glassadmin") || sender.isOp())
            	  {

            		  gbLogger(sender.getName(), "Version " + this.getDescription().getVersion());
                	  gbLogger(sender.getName(), "Type /glassback help for help.");
                	  return true;
            	  }
            	  else
            	  {
            		  gbLogger(sender.getName(), "You need to be an op to run this command!  Type /glassback help for help.");
            		  return true;
            	  }
              }
              else
              {
            	  // Returning false makes Bukkit print the usage text, which serves as the help.
            	  if(args[0].equalsIgnoreCase("help"))
            	  {
            		  return false;
            	  }
            	  else
            	  {
            		  if(sender.isOp())
            		  {
            			  if(args[0].equalsIgnoreCase("enable"))
            			  {
            				  // The key changes in memory first and saveYamls then writes it to
            				  // disk, so the setting survives a restart.
            				  this.gbl.config.set("enabled", true);
            				  saveYamls();
            				  gbLogger(sender.getName(), "Enabled plugin!");
            				  return true;
            			  }
            			  else if(args[0].equalsIgnoreCase("disable"))
            			  {
            				  this.gbl.config.set("enabled", false);
            				  saveYamls();
            				  gbLogger(sender.getName(), "Disabled plugin!");
            				  return true;
            			  }
            			  else
            			  {
            	        	  // Unknown subcommands report the error and also return false, so the
            	        	  // usage is shown as well.
            	        	  gbLogger(sender.getName(), "The command: \"" + cmd.getName() + " " + args[0] + "\" doesn't exist in GlassBack!");            				  
            				  return false;
            			  }
            		  }
            		  else
            		  {
            			  gbLogger(sender.getName(), "You need to be an op to run this command!  Type /glassback help for help.");            		  
            			  return true;
            		  }
            	  }
              }
		  }
		  else { return false; }
	}

	private void firstRun() throws Exception
	{
	  // The default is copied only when the file is missing, so an edited config is never
	  // overwritten.
	  if(!this.gbl.configFile.exists())
	  {
	      this.gbl.configFile.getParentFile().mkdirs();
	      copy(getResource("config.yml"), this.gbl.configFile);
	  }
	}
	
	private void copy(InputStream in, File file)
	{
	    try 
	    {
	        OutputStream out = new FileOutputStream(file);
	        byte[] buf = new byte[1024];
	        int len;
	        // The loop ends when read returns -1 at end of stream.
	        while((len=in.read(buf))>0)
	        {
	            out.write(buf,0,len);
	        }
	        out.close();
	        in.close();
        } 
	    catch (Exception e) { e.printStackTrace(); }
	}

	public void saveYamls()
	{
	  try { this.gbl.config.save(this.gbl.configFile); }
	  catch (IOException e) { e.printStackTrace(); }
	}

	public void loadYamls()
	{
	  // On failure the error is printed and the config keeps whatever it already held.
	  try { this.gbl.config.load(this.gbl.configFile); }
	  catch (Exception e) { e.printStackTrace(); }
	}
	
	  public void gbLogger(String user, String message)
	  {
		Player pl = this.getServer().getPlayerExact(user);
		// Senders that are not online players (e.g. the console) get the message in the log
		if (pl != null)
			pl.sendMessage("[GlassBack] " + message);
		else
			this.log.info("[GlassBack] " + message);
	  }
}
