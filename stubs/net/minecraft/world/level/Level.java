// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.saveddata.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

// One dimension's world. All world data sits in a Storage that a client view (a second Level
// object answering isClientSide() true) can share; what leaves nothing to read back (sounds,
// particles, level events) is recorded per Level object.
public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("overworld"));
	public static final ResourceKey<Level> f_46428_ = OVERWORLD;
	public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("the_nether"));
	public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("the_end"));

	public final boolean f_46443_;
	public final RandomSource random;
	protected final Storage storage;
	public final List<SoundRecord> sounds = new ArrayList<>();
	public final List<ParticleRecord> particles = new ArrayList<>();
	public final List<LevelEventRecord> levelEvents = new ArrayList<>();

	public record SoundRecord(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
	public record ParticleRecord(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz, double speed, int count) {}
	public record LevelEventRecord(Player player, int type, BlockPos pos, int data) {}
	public record ScheduledTick(BlockPos pos, Object type, long triggerTick) {}

	public static final class Storage {
		final ResourceKey<Level> dimension;
		final RandomSource random = RandomSource.create();
		final Map<BlockPos, BlockState> blocks = new HashMap<>();
		final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
		final List<Entity> entities = new ArrayList<>();
		final List<ScheduledTick> ticks = new ArrayList<>();
		MinecraftServer server;
		GameRules rules;
		Scoreboard scoreboard;
		DamageSources damageSources;
		DimensionDataStorage dataStorage = new DimensionDataStorage();
		ResourceKey<Biome> biome;
		Difficulty difficulty = Difficulty.EASY;
		BlockPos spawnPos = new BlockPos(0, 64, 0);
		float spawnAngle;
		long gameTime, dayTime;
		boolean raining, thundering;

		Storage(ResourceKey<Level> dimension) {
			this.dimension = dimension;
			this.biome = dimension == NETHER ? Biomes.NETHER_WASTES : dimension == END ? Biomes.THE_END : Biomes.PLAINS;
		}
	}

	protected Level(ResourceKey<Level> dimension, boolean clientSide) { this(new Storage(dimension), clientSide); }
	protected Level(Level shared, boolean clientSide) { this(shared.storage, clientSide); }
	private Level(Storage storage, boolean clientSide) {
		this.storage = storage;
		this.f_46443_ = clientSide;
		// Both views share the storage's one RandomSource, where the game gives each level its
		// own, so a client-view draw shifts the server view's next draw.
		this.random = storage.random;
	}

	protected void bindServer(MinecraftServer server) { storage.server = server; }
	public BlockPos getSharedSpawnPos() { return storage.spawnPos; }
	public float getSharedSpawnAngle() { return storage.spawnAngle; }

	// ---- identity, time, weather
	@Override
	public boolean isClientSide() { return f_46443_; }
	@Override
	public ResourceKey<Level> dimension() { return storage.dimension; }
	public ResourceKey<Level> m_46472_() { return dimension(); }
	@Override
	public MinecraftServer getServer() { return null; }
	@Override
	public RandomSource getRandom() { return random; }
	public long getGameTime() { return storage.gameTime; }
	public long m_46467_() { return getGameTime(); }
	public long getDayTime() { return storage.dayTime; }
	@Override
	public long dayTime() { return getDayTime(); }
	public void setGameTime(long t) { storage.gameTime = t; }
	public boolean hasFixedTime() { return storage.dimension == NETHER || storage.dimension == END; }
	/**
	 * The game uses a dimension's fixed time, 18000 in the nether and 6000 in the end, in place of
	 * dayTime; this always uses dayTime.
	 */
	public float getTimeOfDay(float partial) {
		double d0 = storage.dayTime / 24000.0 - 0.25;
		d0 -= Math.floor(d0);
		double d1 = 0.5 - Math.cos(d0 * Math.PI) / 2.0;
		return (float) (d0 * 2.0 + d1) / 3.0F;
	}
	public int getSkyDarken() {
		// Rain and thunder count fully or not at all; the game uses levels that fade over ticks
		// and multiplies thunder by rain, so thunder alone darkens only here.
		double rain = 1.0 - (storage.raining ? 1.0 : 0.0) * 5.0 / 16.0, thunder = 1.0 - (storage.thundering ? 1.0 : 0.0) * 5.0 / 16.0;
		double sun = 0.5 + 2.0 * Mth.clamp(Math.cos(getTimeOfDay(1.0F) * (Math.PI * 2)), -0.25, 0.25);
		return (int) ((1.0 - sun * rain * thunder) * 11.0);
	}
	public boolean isDay() { return !hasFixedTime() && getSkyDarken() < 4; }
	public boolean m_46461_() { return isDay(); }
	public boolean isRaining() { return storage.raining; }
	public boolean isThundering() { return storage.raining && storage.thundering; }
	public void setRaining(boolean raining, boolean thundering) { storage.raining = raining; storage.thundering = thundering; }
	/**
	 * The game tests sky light instead, so glass, which lets it through, leaves the sky seen
	 * there; here any block above that blocks motion or holds fluid hides it.
	 */
	public boolean canSeeSky(BlockPos p) {
		for (Map.Entry<BlockPos, BlockState> e : storage.blocks.entrySet()) {
			BlockPos q = e.getKey();
			if (q.getX() == p.getX() && q.getZ() == p.getZ() && q.getY() > p.getY() && (e.getValue().blocksMotion() || !e.getValue().getFluidState().isEmpty())) return false;
		}
		return true;
	}
	public boolean isRainingAt(BlockPos p) {
		return isRaining() && canSeeSky(p) && getBiome(p).value().getPrecipitationAt(p) == Biome.Precipitation.RAIN;
	}
	public boolean m_46758_(BlockPos p) { return isRainingAt(p); }
	@Override
	public Holder<Biome> getBiome(BlockPos p) { return Biomes.holder(storage.biome); }
	// stand-in helper: the one biome this level is made of
	public Difficulty getDifficulty() { return storage.difficulty; }
	@Override
	public DifficultyInstance getCurrentDifficultyAt(BlockPos p) { return new DifficultyInstance(getDifficulty(), getDayTime(), 0L, 0.0F); }
	@Override
	public LevelData getLevelData() {
		return new LevelData() {
			public boolean isThundering() { return Level.this.isThundering(); }
			public long getGameTime() { return Level.this.getGameTime(); }
			public long getDayTime() { return Level.this.getDayTime(); }
			public GameRules getGameRules() { return Level.this.getGameRules(); }
		};
	}
	public GameRules getGameRules() {
		if (storage.server != null) return storage.server.getGameRules();
		if (storage.rules == null) storage.rules = new GameRules();
		return storage.rules;
	}
	public GameRules m_46469_() { return getGameRules(); }
	@Override
	public Scoreboard getScoreboard() {
		if (storage.server != null) return storage.server.getScoreboard();
		if (storage.scoreboard == null) storage.scoreboard = new Scoreboard();
		return storage.scoreboard;
	}
	public Scoreboard m_6188_() { return getScoreboard(); }
	@Override
	public RegistryAccess registryAccess() {
		if (storage.server == null) throw new IllegalStateException("level without a server has no registries");
		return storage.server.registryAccess();
	}
	public DamageSources damageSources() {
		if (storage.damageSources == null) storage.damageSources = new DamageSources(registryAccess());
		return storage.damageSources;
	}
	public DimensionDataStorage dataStorage() { return storage.dataStorage; }
	// stand-in helper: put a storage read from an earlier save in place (a restarted world)
	public void setDataStorage(DimensionDataStorage d) { storage.dataStorage = d; }

	// ---- blocks
	public boolean isLoaded(BlockPos p) { return !isOutsideBuildHeight(p); }
	/**
	 * Any position within build height counts as loaded; the game also needs its chunk loaded.
	 */
	public boolean m_46749_(BlockPos p) { return isLoaded(p); }
	@Override
	public BlockState getBlockState(BlockPos p) {
		BlockState s = storage.blocks.get(p);
		return s == null ? Blocks.AIR.defaultBlockState() : s;
	}
	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
		if (isOutsideBuildHeight(pos)) return false;
		pos = pos.immutable();
		BlockState old = getBlockState(pos);
		if (old == state) return false;
		boolean moving = (flags & Block.UPDATE_MOVE_BY_PISTON) != 0;
		if (state.isAir()) storage.blocks.remove(pos);
		else storage.blocks.put(pos, state);
		if (!f_46443_) old.onRemove(this, pos, state, moving);
		else if (!old.is(state.getBlock()) && old.hasBlockEntity()) removeBlockEntity(pos);
		if (!getBlockState(pos).is(state.getBlock())) return false;
		if (!f_46443_) state.onPlace(this, pos, old, moving);
		if (state.hasBlockEntity()) {
			BlockEntity be = existingBlockEntity(pos);
			if (be == null) {
				be = ((EntityBlock) state.getBlock()).m_142194_(pos, state);
				if (be != null) setBlockEntity(be);
			} else be.setBlockState(state);
		}
		BlockState now = getBlockState(pos);
		if (now == state) {
			if ((flags & Block.UPDATE_CLIENTS) != 0) sendBlockUpdated(pos, old, state, flags);
			if ((flags & Block.UPDATE_NEIGHBORS) != 0) {
				blockUpdated(pos, old.getBlock());
				if (!f_46443_ && state.hasAnalogOutputSignal()) updateNeighbourForOutputSignal(pos, state.getBlock());
			}
			// Only direct neighbours are reshaped; the game also runs indirect neighbour shape
			// updates for the old and new states, which redstone wire relies on.
			if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) updateNeighbourShapes(pos, state, flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS), recursionLeft - 1);
		}
		return true;
	}
	// Each neighbour is asked for its shape against the new state, and replaced when it answers otherwise.
	private void updateNeighbourShapes(BlockPos pos, BlockState state, int flags, int recursionLeft) {
		for (Direction d : new Direction[] { Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.DOWN, Direction.UP }) {
			BlockPos np = pos.relative(d);
			BlockState ns = getBlockState(np);
			BlockState updated = ns.updateShape(d.getOpposite(), state, this, np, pos);
			if (updated != ns) {
				if (updated.isAir()) {
					if (!f_46443_) destroyBlock(np, (flags & Block.UPDATE_SUPPRESS_DROPS) == 0, null, recursionLeft);
				} else setBlock(np, updated, flags & ~Block.UPDATE_SUPPRESS_DROPS, recursionLeft);
			}
		}
	}
	public boolean setBlockAndUpdate(BlockPos p, BlockState s) { return setBlock(p, s, 3); }
	@Override
	public boolean removeBlock(BlockPos p, boolean moving) { return setBlock(p, getFluidState(p).isSource() ? getBlockState(p) : Blocks.AIR.defaultBlockState(), 3 | (moving ? 64 : 0)); }
	@Override
	public boolean destroyBlock(BlockPos p, boolean drop, Entity breaker, int recursionLeft) {
		BlockState s = getBlockState(p);
		if (s.isAir()) return false;
		// The game passes the broken state's id as data, skips this event for fire, drops loot
		// when drop is true and leaves any fluid; here data is 0, nothing drops and air is left.
		levelEvent(2001, p, 0);
		return setBlock(p, Blocks.AIR.defaultBlockState(), 3, recursionLeft);
	}
	@Override
	public void blockUpdated(BlockPos pos, Block b) { updateNeighborsAt(pos, b); }
	public void updateNeighborsAt(BlockPos pos, Block b) {
		for (Direction d : new Direction[] { Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH }) neighborChanged(pos.relative(d), b, pos);
	}
	public void neighborChanged(BlockPos pos, Block b, BlockPos from) {
		if (!f_46443_) getBlockState(pos).neighborChanged(this, pos, b, from, false);
	}
	// Comparators would read the new signal here; no block of this world reads it.
	public void updateNeighbourForOutputSignal(BlockPos pos, Block b) {}
	public void m_46717_(BlockPos pos, Block b) { updateNeighbourForOutputSignal(pos, b); }
	// The client view reads the same storage, so nothing needs sending.
	public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) {}
	public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) { sendBlockUpdated(pos, old, now, flags); }
	@Override
	public void scheduleTick(BlockPos p, Block b, int delay) { addTick(p, b, delay); }
	@Override
	public void scheduleTick(BlockPos p, Fluid f, int delay) { addTick(p, f, delay); }
	private void addTick(BlockPos p, Object type, int delay) {
		BlockPos ip = p.immutable();
		for (ScheduledTick t : storage.ticks) if (t.pos().equals(ip) && t.type() == type) return;
		storage.ticks.add(new ScheduledTick(ip, type, storage.gameTime + delay));
	}
	protected void tickTime(boolean daylight) {
		storage.gameTime++;
		if (daylight) storage.dayTime++;
	}
	protected void removeTick(ScheduledTick t) { storage.ticks.remove(t); }
	// stand-in helper: the block and fluid ticks still waiting
	public List<ScheduledTick> scheduledTicks() { return List.copyOf(storage.ticks); }
	// stand-in helper: every non-air block by position
	public Map<BlockPos, BlockState> blocks() { return java.util.Collections.unmodifiableMap(storage.blocks); }

	// ---- block entities
	private BlockEntity existingBlockEntity(BlockPos p) {
		BlockEntity be = storage.blockEntities.get(p);
		if (be != null && be.isRemoved()) {
			storage.blockEntities.remove(p);
			return null;
		}
		return be;
	}
	@Override
	public BlockEntity getBlockEntity(BlockPos p) {
		if (isOutsideBuildHeight(p)) return null;
		// a removed one is dropped and answers null; the next call makes a new one
		if (storage.blockEntities.get(p) != null) return existingBlockEntity(p);
		BlockState s = getBlockState(p);
		if (!s.hasBlockEntity()) return null;
		BlockEntity be = ((EntityBlock) s.getBlock()).m_142194_(p.immutable(), s);
		if (be != null) setBlockEntity(be);
		return be;
	}
	public void setBlockEntity(BlockEntity be) {
		BlockPos p = be.getBlockPos();
		if (!getBlockState(p).hasBlockEntity()) return;
		be.m_142339_(this);
		be.clearRemoved();
		BlockEntity old = storage.blockEntities.put(p, be);
		if (old != null && old != be) old.setRemoved();
		be.onLoad();
	}
	public void removeBlockEntity(BlockPos p) {
		BlockEntity be = storage.blockEntities.remove(p);
		if (be != null) be.setRemoved();
	}
	public void blockEntityChanged(BlockPos p) {}
	// stand-in helper: the block entities by position
	public Map<BlockPos, BlockEntity> blockEntities() { return java.util.Collections.unmodifiableMap(storage.blockEntities); }

	// ---- entities
	public boolean addFreshEntity(Entity e) {
		if (e.isRemoved()) return false;
		for (Entity o : storage.entities) if (o == e || o.getUUID().equals(e.getUUID())) return false;
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, this))) return false;
		storage.entities.add(e);
		e.onAddedToWorld();
		return true;
	}
	public boolean m_7967_(Entity e) { return addFreshEntity(e); }
	// stand-in helper: takes an entity out of this level's storage without marking it removed
	public void removeEntity(Entity e) {
		if (storage.entities.remove(e)) e.onRemovedFromWorld();
	}
	public Entity getEntity(int id) {
		for (Entity e : storage.entities) if (e.getId() == id && !e.isRemoved()) return e;
		return null;
	}
	// stand-in helper: every entity in this level that is not removed, in the order they joined
	public List<Entity> entities() {
		List<Entity> l = new ArrayList<>();
		for (Entity e : storage.entities) if (!e.isRemoved()) l.add(e);
		return l;
	}
	@Override
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box, Predicate<? super T> filter) {
		List<T> out = new ArrayList<>();
		for (Entity e : entities())
			if (cls.isInstance(e) && e.getBoundingBox().intersects(box) && filter.test(cls.cast(e))) out.add(cls.cast(e));
		return out;
	}
	@Override
	public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
		List<Entity> out = new ArrayList<>();
		for (Entity e : entities())
			if (e != except && e.getBoundingBox().intersects(box) && (filter == null || filter.test(e))) out.add(e);
		return out;
	}
	@Override
	public List<? extends Player> players() {
		List<Player> out = new ArrayList<>();
		for (Entity e : entities()) if (e instanceof Player p) out.add(p);
		return out;
	}
	protected void purgeRemoved() {
		for (Iterator<Entity> it = storage.entities.iterator(); it.hasNext();) {
			Entity e = it.next();
			if (e.isRemoved()) {
				it.remove();
				e.onRemovedFromWorld();
			}
		}
	}

	// ---- records
	@Override
	public void playSound(Player player, BlockPos p, SoundEvent s, SoundSource src, float volume, float pitch) {
		playSound(player, p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5, s, src, volume, pitch);
	}
	public void playSound(Player player, double x, double y, double z, SoundEvent s, SoundSource src, float volume, float pitch) {
		// This records the sound for any player on either side; the game's server sends the sound
		// to all but that player, and its client plays it only for the local player.
		sounds.add(new SoundRecord(player, x, y, z, s, src, volume, pitch));
	}
	public void playSound(Player player, Entity e, SoundEvent s, SoundSource src, float volume, float pitch) { playSound(player, e.getX(), e.getY(), e.getZ(), s, src, volume, pitch); }
	// Heard only by the client itself: the server side plays nothing.
	public void playLocalSound(double x, double y, double z, SoundEvent s, SoundSource src, float volume, float pitch, boolean distanceDelay) {
		if (f_46443_) sounds.add(new SoundRecord(null, x, y, z, s, src, volume, pitch));
	}
	public void m_7785_(double x, double y, double z, SoundEvent s, SoundSource src, float volume, float pitch, boolean distanceDelay) { playLocalSound(x, y, z, s, src, volume, pitch, distanceDelay); }
	@Override
	public void addParticle(ParticleOptions o, double x, double y, double z, double dx, double dy, double dz) { particles.add(new ParticleRecord(o, x, y, z, dx, dy, dz, 0, 1)); }
	@Override
	public void levelEvent(Player player, int type, BlockPos p, int data) { levelEvents.add(new LevelEventRecord(player, type, p, data)); }
}
