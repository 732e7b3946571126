// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.server.level;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.level.GameType;

// the player's game mode, which sets what the player's abilities allow
public class ServerPlayerGameMode {
	protected final ServerPlayer player;
	private GameType gameModeForPlayer = GameType.SURVIVAL;
	@Nullable private GameType previousGameModeForPlayer;

	public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

	public GameType getGameModeForPlayer() { return gameModeForPlayer; }
	public GameType m_9290_() { return getGameModeForPlayer(); }
	@Nullable public GameType getPreviousGameModeForPlayer() { return previousGameModeForPlayer; }

	/**
	 * Unlike the game, a change here only sets the two mode fields and the abilities: the player
	 * gets no ability update and the player list is not told of the new mode.
	 */
	public boolean changeGameModeForPlayer(GameType mode) {
		if (mode == gameModeForPlayer) return false;
		setGameModeForPlayer(mode, gameModeForPlayer);
		return true;
	}
	protected void setGameModeForPlayer(GameType mode, @Nullable GameType previous) {
		previousGameModeForPlayer = previous;
		gameModeForPlayer = mode;
		Abilities a = player.getAbilities();
		boolean creative = mode == GameType.CREATIVE, spectator = mode == GameType.SPECTATOR;
		a.mayfly = creative || spectator;
		a.invulnerable = creative || spectator;
		a.instabuild = creative;
		a.mayBuild = mode == GameType.SURVIVAL || creative;
		if (!a.mayfly) a.flying = a.f_35935_ = false; else if (spectator) a.flying = a.f_35935_ = true;
	}
}
