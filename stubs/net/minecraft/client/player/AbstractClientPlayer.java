// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public abstract class AbstractClientPlayer extends Player {
	public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
		// Starts at the origin with yaw 0, unlike Minecraft, which uses the level's spawn position
		// and angle.
		super(level, BlockPos.ZERO, 0.0F, profile);
	}

	protected PlayerInfo getPlayerInfo() {
		Minecraft minecraft = Minecraft.getInstance();
		ClientPacketListener connection = minecraft == null ? null : minecraft.getConnection();
		return connection == null ? null : connection.getPlayerInfo(getUUID());
	}

	@Override
	public boolean isSpectator() {
		PlayerInfo info = getPlayerInfo();
		return info != null && info.getGameMode() == GameType.SPECTATOR;
	}

	@Override
	public boolean isCreative() {
		PlayerInfo info = getPlayerInfo();
		return info != null && info.getGameMode() == GameType.CREATIVE;
	}
}
