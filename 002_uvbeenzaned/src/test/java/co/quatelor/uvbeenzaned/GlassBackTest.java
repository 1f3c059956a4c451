package co.quatelor.uvbeenzaned;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Before;
import org.junit.Test;

/** Runs the plug-in in the stand-in server as its console does; the working directory is target/. */
public class GlassBackTest {
	/**
	 * Expected after help and after each rejected argument list.
	 */
	private static final String USAGE = "/glassback [help|enable|disable]\n";
	/**
	 * A click that harvested nothing: the block is still glass and the shears are unworn.
	 */
	private static final String KEPT = "Block at 1 64 1: GLASS; miner holds 1 SHEARS, durability 0\n";
	private final File config = new File("plugins/GlassBack/config.yml");
	private Server server;

	@Before
	public void firstStart() throws Exception {
		config.delete();
		start();
	}

	/**
	 * Extra plug-ins load before the GlassBack classes, so WorldGuard is already registered when
	 * GlassBack's onEnable runs.
	 */
	private void start(String... plugins) throws Exception {
		server = new Server();
		for (String plugin : plugins)
			server.load(plugin);
		server.load("classes");
	}

	private String run(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush is on, and the finally restores the real console even when a line throws.
		System.setOut(new PrintStream(out, true));
		try {
			for (String line : lines)
				server.console(line);
		} finally {
			System.setOut(console);
		}
		return out.toString();
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(config.toPath()));
	}

	@Test
	public void firstStartWritesTheDefaultConfigAndARestartKeepsAnEditedOne() throws Exception {
		assertEquals("enabled: true\n", config());
		// The trailing comment shows whether the plug-in left the edited file untouched rather
		// than rewriting it.
		Files.write(config.toPath(), "enabled: false # edited\n".getBytes());
		start();
		assertEquals("enabled: false # edited\n", config());
	}

	@Test
	public void versionForOpsTheConsoleAndGlassadminOnly() throws Exception {
		assertEquals("to miner: [GlassBack] Version 1.0\nto miner: [GlassBack] Type /glassback help for help.\n",
				run("op miner", "as miner glassback"));
		assertEquals("[INFO] [GlassBack] Version 1.0\n[INFO] [GlassBack] Type /glassback help for help.\n", run("glassback"));
		assertTrue(run("as glassadmin glassback").startsWith("to glassadmin: [GlassBack] Version 1.0\n"));
		assertEquals("to guest: [GlassBack] You need to be an op to run this command!  Type /glassback help for help.\n",
				run("as guest glassback"));
	}

	@Test
	public void helpShowsTheUsage() throws Exception {
		assertEquals(USAGE, run("glassback help"));
	}

	@Test
	public void enableAndDisableAreSavedAndKeptAfterARestart() throws Exception {
		assertEquals("[INFO] [GlassBack] Disabled plugin!\n", run("glassback disable"));
		assertEquals("enabled: false\n", config());
		start();
		assertEquals(KEPT, run("give miner shears", "click miner glass 1 64 1"));
		assertEquals("[INFO] [GlassBack] Enabled plugin!\n", run("glassback enable"));
		assertEquals("enabled: true\n", config());
	}

	@Test
	public void commandErrorsShowTheUsageOrRefuse() throws Exception {
		assertEquals("[INFO] [GlassBack] Error!  Too many arguments!\n" + USAGE, run("glassback a b"));
		assertEquals("[INFO] [GlassBack] The command: \"glassback frob\" doesn't exist in GlassBack!\n" + USAGE,
				run("glassback frob"));
		// A non-op's disable is refused, so the file keeps its default.
		assertTrue(run("as miner glassback disable").contains("You need to be an op"));
		assertEquals("enabled: true\n", config());
	}

	@Test
	public void shearsHarvestGlassAndPanes() throws Exception {
		// Each harvest drops the block, leaves air and adds 1 to the shears' durability: 0 to 1 on
		// the glass, then 1 to 2 on the pane.
		assertEquals("Dropped 1 GLASS at 1 64 1\nBlock at 1 64 1: AIR; miner holds 1 SHEARS, durability 1\n"
				+ "Dropped 1 THIN_GLASS at 2 64 1\nBlock at 2 64 1: AIR; miner holds 1 SHEARS, durability 2\n",
				run("give miner shears", "click miner glass 1 64 1", "click miner thin_glass 2 64 1"));
	}

	@Test
	public void nothingIsHarvestedWhenDisabledInCreativeWithoutShearsOrOnALeftClick() throws Exception {
		run("glassback disable", "give miner shears");
		assertEquals(KEPT, run("click miner glass 1 64 1"));
		run("glassback enable", "gamemode creative miner");
		assertEquals(KEPT, run("click miner glass 1 64 1"));
		run("gamemode survival miner", "give miner stone");
		assertEquals("Block at 1 64 1: GLASS; miner holds 1 STONE, durability 0\n", run("click miner glass 1 64 1"));
		run("give miner shears");
		Block block = new Block(Material.GLASS, new Location(1, 64, 1));
		// The click verb only sends right clicks, so this left click goes straight to the
		// listeners, and the block object is checked instead of output.
		server.getPluginManager().callEvent(new PlayerInteractEvent(server.getPlayerExact("miner"), Action.LEFT_CLICK_BLOCK, block));
		assertEquals(Material.GLASS, block.getType());
	}

	@Test
	public void underWorldGuardOnlyWhereThePlayerMayBuild() throws Exception {
		start("WorldGuard");
		// The region spans x and z 0 to 10 and y 0 to 100 with guest as owner, so both clicked
		// blocks lie inside it and only guest may build there.
		run("protect guest 0 0 0 10 100 10", "give miner shears", "give guest shears");
		assertEquals(KEPT, run("click miner glass 1 64 1"));
		assertTrue(run("click guest glass 1 64 1").startsWith("Dropped 1 GLASS at 1 64 1\n"));
		assertTrue(run("click guest thin_glass 2 64 1").startsWith("Dropped 1 THIN_GLASS at 2 64 1\n"));
	}
}
