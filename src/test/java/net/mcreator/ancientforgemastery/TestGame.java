/*
 * Gives every test one entry point: load the mod, start a server with the named players, then
 * advance that server a counted number of ticks.
 */
package net.mcreator.ancientforgemastery;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.Launcher;

/**
 * Loads the mod the way the launcher does and starts a fresh server for a test. Each test class runs
 * in its own JVM (see the pom), so a class picks once whether the mod is loaded as a client too.
 */
public final class TestGame {
	private TestGame() {
	}

	public static MinecraftServer start(boolean client, String... players) {
		// Loading comes first, so the server starts with the mod in place.
		Launcher.load(client);
		return Launcher.startServer(players);
	}

	public static void tick(MinecraftServer server, int ticks) {
		for (int i = 0; i < ticks; i++)
			server.tick();
	}
}
