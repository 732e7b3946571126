// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, false);
		this.server = server;
		bindServer(server);
	}

	@Override
	public MinecraftServer getServer() { return server; }
	@Override
	public ServerLevel getLevel() { return this; }
	public DimensionDataStorage getDataStorage() { return dataStorage(); }
	public DimensionDataStorage m_8895_() { return getDataStorage(); }

	// ---- entities
	public Entity getEntity(UUID id) {
		for (Entity e : entities()) if (e.getUUID().equals(id)) return e;
		return null;
	}
	public Entity m_8791_(UUID id) { return getEntity(id); }
	@Override
	public List<ServerPlayer> players() {
		List<ServerPlayer> out = new ArrayList<>();
		for (Entity e : entities()) if (e instanceof ServerPlayer p) out.add(p);
		return out;
	}
	@Override
	public List<ServerPlayer> m_6907_() { return players(); }
	public List<ServerPlayer> getPlayers(Predicate<? super ServerPlayer> filter) {
		List<ServerPlayer> out = new ArrayList<>();
		for (ServerPlayer p : players()) if (filter.test(p)) out.add(p);
		return out;
	}
	/**
	 * Adds only this entity; Minecraft refuses when any passenger's UUID is already in the level,
	 * and adds the passengers too.
	 */
	public boolean tryAddFreshEntityWithPassengers(Entity e) { return addFreshEntity(e); }
	public boolean m_8860_(Entity e) { return tryAddFreshEntityWithPassengers(e); }
	public void addNewPlayer(ServerPlayer p) { addFreshEntity(p); }
	public void addDuringCommandTeleport(ServerPlayer p) { addFreshEntity(p); }
	// the player object is done with (its capabilities too, until revived), as on logout and respawn
	public void removePlayerImmediately(ServerPlayer p, Entity.RemovalReason reason) { p.remove(reason); removeEntity(p); }

	// ---- particles sent to the players: recorded with their count and speed
	public <T extends ParticleOptions> int sendParticles(T o, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		// Records the particle and counts every player in the level; Minecraft sends it only to
		// players within 32 blocks and returns how many got it.
		particles.add(new ParticleRecord(o, x, y, z, dx, dy, dz, speed, count));
		return players().size();
	}
	public <T extends ParticleOptions> int m_8767_(T o, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return sendParticles(o, x, y, z, count, dx, dy, dz, speed); }
	public <T extends ParticleOptions> boolean sendParticles(ServerPlayer p, T o, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(new ParticleRecord(o, x, y, z, dx, dy, dz, speed, count));
		// Always true here; Minecraft returns false for a player in another level or out of range.
		return true;
	}

	// ---- one game tick: time, due block ticks, block entity tickers, then every entity
	public void tick(BooleanSupplier hasTimeLeft) {
		tickTime(getGameRules().getBoolean(GameRules.RULE_DAYLIGHT));
		// Only scheduled block ticks run here; Minecraft also runs fluid ticks, weather, random
		// chunk ticks and block events.
		for (ScheduledTick t : scheduledTicks()) {
			if (t.triggerTick() > getGameTime()) continue;
			removeTick(t);
			if (t.type() instanceof Block b) {
				BlockState s = getBlockState(t.pos());
				if (s.is(b)) s.tick(this, t.pos(), getRandom());
			}
		}
		for (BlockEntity be : new ArrayList<>(blockEntities().values())) tickBlockEntity(be);
		for (Entity e : entities()) {
			if (e.isRemoved() || e.level() != this) continue;
			e.setOldPosAndRot();
			e.f_19797_++;
			e.tick();
		}
		purgeRemoved();
	}

	@SuppressWarnings("unchecked")
	private <T extends BlockEntity> void tickBlockEntity(T be) {
		if (be.isRemoved()) return;
		BlockState s = getBlockState(be.getBlockPos());
		if (!be.getType().isValid(s)) return;
		BlockEntityTicker<T> ticker = (BlockEntityTicker<T>) s.getTicker(this, be.getType());
		if (ticker != null) ticker.tick(this, be.getBlockPos(), s, be);
	}
}
