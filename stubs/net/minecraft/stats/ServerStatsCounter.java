// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.stats;

import java.io.File;
import net.minecraft.server.MinecraftServer;

// Stand-in: kept in memory only (the file is not read or written).
public class ServerStatsCounter extends StatsCounter {
	public ServerStatsCounter(MinecraftServer server, File file) {
	}
}
