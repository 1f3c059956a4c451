// Stand-in for the MetricsLite usage-statistics client: the statistics service is not rebuilt, so it sends nothing.
package co.quatelor.uvbeenzaned;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class MetricsLite {
	public MetricsLite(Plugin plugin) throws IOException {
	}

	public void start() {
	}
}
