/*
 * Lets survival-mode players harvest glass and glass panes by right-clicking them with shears. The
 * clicked block is broken, one matching item is dropped at its location, and the shears'
 * durability value rises by one. The handler reads the config and the WorldGuard reference that
 * GlassBack fills in when the plugin is enabled, so both are expected to be set before clicks
 * arrive. When the WorldGuard reference is null, no build permission check is made.
 */
package co.quatelor.uvbeenzaned;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.File;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class GBListener implements Listener {
	/**
	 * Shared state assigned by GlassBack.onEnable; the listener itself never sets these fields.
	 */
	public File configFile;
	public FileConfiguration config;
	public WorldGuardPlugin wgp;
	 
	@EventHandler
	public void playerInteract(PlayerInteractEvent event) {
		
		// The "enabled" key is read on every click, so toggling it by command takes effect
		// immediately without a reload.
		if(config.getBoolean("enabled") && event.getPlayer().getGameMode() == GameMode.SURVIVAL) {
	    	if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
	    		if(event.getPlayer().getItemInHand().getType() == Material.SHEARS) {
	    			// A null reference fails instanceof, so this branch runs when WorldGuard was
	    			// not found and breaks the block unchecked.
	    			if(!(wgp instanceof WorldGuardPlugin)) {
	    				if(event.getClickedBlock().getType() == Material.GLASS) {
	    					// The block is broken first and a single glass item is then dropped at
	    					// its location, so one click yields exactly one added item.
	    					event.getClickedBlock().breakNaturally();
	    					ItemStack glass = new ItemStack(Material.GLASS, 1);
	    					event.getPlayer().getWorld().dropItem(event.getClickedBlock().getLocation(), glass);
	    					// Durability goes up by one for each harvested block, e.g. a shears
	    					// value of 5 becomes 6.
	    					event.getPlayer().getItemInHand().setDurability((short) (event.getPlayer().getItemInHand().getDurability() + 1));
	    				}
	    				if(event.getClickedBlock().getTypeId() == 102) {	//102 is glass pane
	    					event.getClickedBlock().breakNaturally();
	    					ItemStack glass = new ItemStack(102, 1);
	    					event.getPlayer().getWorld().dropItem(event.getClickedBlock().getLocation(), glass);
	    					event.getPlayer().getItemInHand().setDurability((short) (event.getPlayer().getItemInHand().getDurability() + 1));
	    				}
	    			} else {
	    				// Here WorldGuard decides; when canBuild returns false the click does
	    				// nothing.
	    				if(wgp.canBuild(event.getPlayer(), event.getClickedBlock())) {
	    					if(event.getClickedBlock().getType() == Material.GLASS) {
		    					event.getClickedBlock().breakNaturally();
		    					ItemStack glass = new ItemStack(Material.GLASS, 1);
		    					event.getPlayer().getWorld().dropItem(event.getClickedBlock().getLocation(), glass);
		    					event.getPlayer().getItemInHand().setDurability((short) (event.getPlayer().getItemInHand().getDurability() + 1));
		    				}
		    				if(event.getClickedBlock().getTypeId() == 102) {	//102 is glass pane
		    					event.getClickedBlock().breakNaturally();
		    					ItemStack glass = new ItemStack(102, 1);
		    					event.getPlayer().getWorld().dropItem(event.getClickedBlock().getLocation(), glass);
		    					event.getPlayer().getItemInHand().setDurability((short) (event.getPlayer().getItemInHand().getDurability() + 1));
		    				}
	    				}
	    			}
	    		}
	    	}
		}
	}
}
