// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.server;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
	@Nullable private static MinecraftServer currentServer;

	@Nullable
	public static MinecraftServer getCurrentServer() { return currentServer; }

	// Set by MinecraftServer when it starts and cleared when it stops.
	public static void setCurrentServer(@Nullable MinecraftServer server) { currentServer = server; }
}
