// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.server.network;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

// A player's connection. The stand-in has no client on the other end: a teleport moves the player at once.
public class ServerGamePacketListenerImpl {
	public final ServerPlayer player;
	// the game's flying-kick counters, which the mod resets through reflection under these names
	private boolean clientIsFloating, clientVehicleIsFloating;
	private int aboveGroundTickCount, aboveGroundVehicleTickCount;

	// joins the player to this connection (player.connection)
	public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
		this.player = player;
		player.connection = player.f_8906_ = this;
	}

	public void teleport(double x, double y, double z, float yRot, float xRot) { player.moveTo(x, y, z, yRot, xRot); }
	public void m_9774_(double x, double y, double z, float yRot, float xRot) { teleport(x, y, z, yRot, xRot); }

	// counts ticks in the air as the game does for its flying kick (which the stand-in never does)
	public void tick() {
		clientIsFloating = !player.onGround() && !player.getAbilities().mayfly && !player.isFallFlying();
		aboveGroundTickCount = clientIsFloating ? aboveGroundTickCount + 1 : 0;
		// A vehicle is never counted as floating here, unlike the game, which also counts the
		// ticks that a vehicle the player rides spends in the air.
		clientVehicleIsFloating = false;
		aboveGroundVehicleTickCount = 0;
	}
}
