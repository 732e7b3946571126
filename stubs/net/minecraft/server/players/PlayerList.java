// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.server.players;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

// The players on the server. What a player was is saved when it leaves (as the player data
// files would hold it) and read back when the same profile logs in again.
public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Map<UUID, ServerPlayer> playersByUUID = new HashMap<>();
	private final Map<UUID, CompoundTag> playerData = new HashMap<>();
	private final Set<UUID> ops = new HashSet<>();

	public PlayerList(MinecraftServer server) { this.server = server; }

	public MinecraftServer getServer() { return server; }

	public static GameProfile offlineProfile(String name) { return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name); }

	// A player joins: its saved data is loaded, it enters its level, the client view (when this
	// process hosts one that has no player yet) becomes this player's, then PlayerLoggedInEvent.
	public ServerPlayer placeNewPlayer(GameProfile profile) {
		// A second login with the same profile throws here, where the game instead disconnects the
		// player who is already online.
		if (playersByUUID.containsKey(profile.getId())) throw new IllegalStateException(profile.getName() + " is already logged in");
		ServerPlayer player = new ServerPlayer(server, server.overworld(), profile);
		CompoundTag saved = playerData.get(profile.getId());
		if (saved != null) player.load(saved);
		new ServerGamePacketListenerImpl(server, player);
		players.add(player);
		playersByUUID.put(player.getUUID(), player);
		((ServerLevel) player.level()).addNewPlayer(player);
		Minecraft mc = Minecraft.getInstance();
		if (mc != null && mc.f_91074_ == null) mc.connect(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	public void remove(ServerPlayer player) {
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		save(player);
		((ServerLevel) player.level()).removePlayerImmediately(player, Entity.RemovalReason.UNLOADED_WITH_PLAYER);
		players.remove(player);
		playersByUUID.remove(player.getUUID());
		// the client view of this player goes with it
		Minecraft mc = Minecraft.getInstance();
		if (mc != null && mc.f_91074_ != null && mc.f_91074_.getUUID().equals(player.getUUID())) mc.disconnect();
	}

	public void save(ServerPlayer player) { playerData.put(player.getUUID(), player.saveWithoutId(new CompoundTag())); }

	// After a death (keepEverything false) or the End's exit: a new ServerPlayer takes the old
	// one's place and copies from it (PlayerEvent.Clone), then PlayerRespawnEvent.
	public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) {
		players.remove(old);
		ServerLevel oldLevel = (ServerLevel) old.level();
		oldLevel.removePlayerImmediately(old, Entity.RemovalReason.DISCARDED);
		ServerLevel level = server.getLevel(old.getRespawnDimension());
		if (level == null) level = server.overworld();
		ServerPlayer player = new ServerPlayer(server, level, old.getGameProfile());
		// The stored respawn point is used without checking that its bed or anchor still stands,
		// unlike the game, which looks up that block and falls back to the world spawn.
		if (old.getRespawnPosition() != null && level == server.getLevel(old.getRespawnDimension())) {
			BlockPos pos = old.getRespawnPosition();
			player.moveTo(pos.getX() + 0.5, pos.getY() + 0.1, pos.getZ() + 0.5, old.getRespawnAngle(), 0.0F);
		}
		new ServerGamePacketListenerImpl(server, player);
		player.restoreFrom(old, keepEverything);
		player.setId(old.getId());
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !keepEverything));
		level.addNewPlayer(player);
		players.add(player);
		playersByUUID.put(player.getUUID(), player);
		Minecraft mc = Minecraft.getInstance();
		if (mc != null && mc.f_91074_ != null && mc.f_91074_.getUUID().equals(player.getUUID())) mc.connect(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, keepEverything));
		return player;
	}

	public List<ServerPlayer> getPlayers() { return Collections.unmodifiableList(players); }

	@Nullable
	public ServerPlayer getPlayer(UUID uuid) { return playersByUUID.get(uuid); }

	@Nullable
	public ServerPlayer getPlayerByName(String name) {
		for (ServerPlayer p : players) if (p.getGameProfile().getName().equalsIgnoreCase(name)) return p;
		return null;
	}

	/**
	 * Only the profile id is recorded, and nothing here reads the set; the game also stores a
	 * permission level and sends the player its updated commands.
	 */
	public void op(GameProfile profile) { ops.add(profile.getId()); }
}
