// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;

public interface LevelAccessor extends LevelReader {
	RandomSource getRandom();
	default RandomSource m_213780_() { return getRandom(); }
	// Level's own members, declared here too so that code holding only an accessor reaches them
	ResourceKey<Level> dimension();
	default ResourceKey<Level> m_46472_() { return dimension(); }
	Scoreboard getScoreboard();
	default Scoreboard m_6188_() { return getScoreboard(); }
	LevelData getLevelData();
	default LevelData m_6106_() { return getLevelData(); }
	MinecraftServer getServer();
	default MinecraftServer m_7654_() { return getServer(); }
	/**
	 * Abstract in this stub, while Minecraft's LevelAccessor has a default that returns
	 * getLevelData().getDayTime().
	 */
	long dayTime();
	DifficultyInstance getCurrentDifficultyAt(BlockPos p);
	default DifficultyInstance m_6436_(BlockPos p) { return getCurrentDifficultyAt(p); }

	void scheduleTick(BlockPos p, Block b, int delay);
	default void m_186460_(BlockPos p, Block b, int delay) { scheduleTick(p, b, delay); }
	void scheduleTick(BlockPos p, Fluid f, int delay);
	default void m_186469_(BlockPos p, Fluid f, int delay) { scheduleTick(p, f, delay); }

	boolean setBlock(BlockPos p, BlockState s, int flags, int recursionLeft);
	default boolean setBlock(BlockPos p, BlockState s, int flags) { return setBlock(p, s, flags, 512); }
	default boolean m_7731_(BlockPos p, BlockState s, int flags) { return setBlock(p, s, flags); }
	boolean removeBlock(BlockPos p, boolean moving);
	boolean destroyBlock(BlockPos p, boolean drop, Entity breaker, int recursionLeft);
	default boolean destroyBlock(BlockPos p, boolean drop) { return destroyBlock(p, drop, null, 512); }
	void blockUpdated(BlockPos p, Block b);

	void playSound(Player player, BlockPos p, SoundEvent sound, SoundSource source, float volume, float pitch);
	default void m_5594_(Player player, BlockPos p, SoundEvent sound, SoundSource source, float volume, float pitch) { playSound(player, p, sound, source, volume, pitch); }
	void addParticle(ParticleOptions o, double x, double y, double z, double dx, double dy, double dz);
	void levelEvent(Player player, int type, BlockPos p, int data);
	default void levelEvent(int type, BlockPos p, int data) { levelEvent(null, type, p, data); }

	<T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box, Predicate<? super T> filter);
	default <T extends Entity> List<T> m_6443_(Class<T> cls, AABB box, Predicate<? super T> filter) { return getEntitiesOfClass(cls, box, filter); }
	default <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box) { return getEntitiesOfClass(cls, box, e -> !e.isSpectator()); }
	default <T extends Entity> List<T> m_45976_(Class<T> cls, AABB box) { return getEntitiesOfClass(cls, box); }
	List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter);
	default List<Entity> getEntities(Entity except, AABB box) { return getEntities(except, box, e -> !e.isSpectator()); }
	List<? extends Player> players();
	default List<? extends Player> m_6907_() { return players(); }
	default Player getPlayerByUUID(UUID id) {
		for (Player p : players()) if (id.equals(p.getUUID())) return p;
		return null;
	}
	default Player getNearestPlayer(double x, double y, double z, double maxDist, Predicate<Entity> filter) {
		Player best = null;
		double bestD = -1;
		for (Player p : players()) {
			if (filter != null && !filter.test(p)) continue;
			double d = p.distanceToSqr(x, y, z);
			if ((maxDist < 0 || d < maxDist * maxDist) && (bestD == -1 || d < bestD)) { bestD = d; best = p; }
		}
		return best;
	}
	default Player getNearestPlayer(double x, double y, double z, double maxDist, boolean survivalOnly) {
		return getNearestPlayer(x, y, z, maxDist, survivalOnly ? e -> !e.isSpectator() && !(e instanceof Player pl && pl.isCreative()) : e -> !e.isSpectator());
	}
	default Player getNearestPlayer(Entity e, double maxDist) { return getNearestPlayer(e.getX(), e.getY(), e.getZ(), maxDist, false); }
}
