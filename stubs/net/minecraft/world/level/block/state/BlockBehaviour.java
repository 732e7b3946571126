// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.block.state;

import java.util.function.Function;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

// The overridable behaviour of a block, each taking the state it is asked about.
public abstract class BlockBehaviour {
	protected final Properties properties;
	protected final boolean hasCollision;
	protected final float explosionResistance;
	protected final boolean isRandomlyTicking;
	protected final SoundType soundType;
	protected final float friction, speedFactor, jumpFactor;

	public BlockBehaviour(Properties p) {
		this.properties = p;
		this.hasCollision = p.hasCollision;
		this.explosionResistance = p.explosionResistance;
		this.isRandomlyTicking = p.isRandomlyTicking;
		this.soundType = p.soundType;
		this.friction = p.friction;
		this.speedFactor = p.speedFactor;
		this.jumpFactor = p.jumpFactor;
	}

	public Properties properties() { return properties; }
	public abstract net.minecraft.world.item.Item asItem();

	public VoxelShape getShape(BlockState s, BlockGetter g, BlockPos p, CollisionContext c) { return m_5940_(s, g, p, c); }
	public VoxelShape m_5940_(BlockState s, BlockGetter g, BlockPos p, CollisionContext c) { return Shapes.block(); }
	public VoxelShape getCollisionShape(BlockState s, BlockGetter g, BlockPos p, CollisionContext c) { return m_5939_(s, g, p, c); }
	public VoxelShape m_5939_(BlockState s, BlockGetter g, BlockPos p, CollisionContext c) { return hasCollision ? s.getShape(g, p, c) : Shapes.empty(); }
	public VoxelShape getVisualShape(BlockState s, BlockGetter g, BlockPos p, CollisionContext c) { return m_5909_(s, g, p, c); }
	public VoxelShape m_5909_(BlockState s, BlockGetter g, BlockPos p, CollisionContext c) { return m_5939_(s, g, p, c); }
	public boolean propagatesSkylightDown(BlockState s, BlockGetter g, BlockPos p) { return m_7420_(s, g, p); }
	/**
	 * Only the canOcclude flag is tested, so a block with a partial shape but canOcclude left true
	 * blocks skylight here; Minecraft instead asks whether the state's shape is a full block.
	 */
	public boolean m_7420_(BlockState s, BlockGetter g, BlockPos p) { return !properties.canOcclude && s.getFluidState().isEmpty(); }
	public int getLightBlock(BlockState s, BlockGetter g, BlockPos p) { return m_7753_(s, g, p); }
	/**
	 * An occluding state always gives 15 here, so a slab-like shape that can occlude also gives
	 * 15; Minecraft gives the level's maximum only when the state renders solid, else 0 or 1.
	 */
	public int m_7753_(BlockState s, BlockGetter g, BlockPos p) { return s.canOcclude() ? 15 : m_7420_(s, g, p) ? 0 : 1; }
	public FluidState getFluidState(BlockState s) { return m_5888_(s); }
	public FluidState m_5888_(BlockState s) { return Fluids.EMPTY.defaultFluidState(); }
	public BlockState updateShape(BlockState s, Direction d, BlockState ns, LevelAccessor l, BlockPos p, BlockPos np) { return m_7417_(s, d, ns, l, p, np); }
	public BlockState m_7417_(BlockState s, Direction d, BlockState ns, LevelAccessor l, BlockPos p, BlockPos np) { return s; }
	public void tick(BlockState s, ServerLevel l, BlockPos p, RandomSource r) { m_213897_(s, l, p, r); }
	public void m_213897_(BlockState s, ServerLevel l, BlockPos p, RandomSource r) {}
	public void randomTick(BlockState s, ServerLevel l, BlockPos p, RandomSource r) { m_213898_(s, l, p, r); }
	public void m_213898_(BlockState s, ServerLevel l, BlockPos p, RandomSource r) { m_213897_(s, l, p, r); }
	public InteractionResult use(BlockState s, Level l, BlockPos p, Player pl, InteractionHand h, BlockHitResult hit) { return m_6227_(s, l, p, pl, h, hit); }
	public InteractionResult m_6227_(BlockState s, Level l, BlockPos p, Player pl, InteractionHand h, BlockHitResult hit) { return InteractionResult.PASS; }
	public void attack(BlockState s, Level l, BlockPos p, Player pl) { m_6256_(s, l, p, pl); }
	public void m_6256_(BlockState s, Level l, BlockPos p, Player pl) {}
	public MenuProvider getMenuProvider(BlockState s, Level l, BlockPos p) { return m_7246_(s, l, p); }
	public MenuProvider m_7246_(BlockState s, Level l, BlockPos p) { return null; }
	public boolean triggerEvent(BlockState s, Level l, BlockPos p, int id, int param) { return m_8133_(s, l, p, id, param); }
	public boolean m_8133_(BlockState s, Level l, BlockPos p, int id, int param) { return false; }
	public void onPlace(BlockState s, Level l, BlockPos p, BlockState old, boolean moving) { m_6807_(s, l, p, old, moving); }
	public void m_6807_(BlockState s, Level l, BlockPos p, BlockState old, boolean moving) {}
	public void onRemove(BlockState s, Level l, BlockPos p, BlockState ns, boolean moving) {
		if (s.hasBlockEntity() && (!s.is(ns.getBlock()) || !ns.hasBlockEntity())) l.removeBlockEntity(p);
	}
	public void m_6810_(BlockState s, Level l, BlockPos p, BlockState ns, boolean moving) { onRemove(s, l, p, ns, moving); }
	public void neighborChanged(BlockState s, Level l, BlockPos p, Block b, BlockPos from, boolean moving) { m_6861_(s, l, p, b, from, moving); }
	public void m_6861_(BlockState s, Level l, BlockPos p, Block b, BlockPos from, boolean moving) {}
	public void entityInside(BlockState s, Level l, BlockPos p, Entity e) { m_7892_(s, l, p, e); }
	public void m_7892_(BlockState s, Level l, BlockPos p, Entity e) {}
	public boolean canSurvive(BlockState s, LevelReader l, BlockPos p) { return m_7898_(s, l, p); }
	public boolean m_7898_(BlockState s, LevelReader l, BlockPos p) { return true; }
	public boolean canBeReplaced(BlockState s, BlockPlaceContext ctx) {
		return s.canBeReplaced() && (ctx.getItemInHand().isEmpty() || !ctx.getItemInHand().is(asItem()));
	}
	public boolean hasAnalogOutputSignal(BlockState s) { return m_7278_(s); }
	public boolean m_7278_(BlockState s) { return false; }
	public int getAnalogOutputSignal(BlockState s, Level l, BlockPos p) { return m_6782_(s, l, p); }
	public int m_6782_(BlockState s, Level l, BlockPos p) { return 0; }
	public BlockState rotate(BlockState s, Rotation r) { return m_6843_(s, r); }
	public BlockState m_6843_(BlockState s, Rotation r) { return s; }
	public RenderShape getRenderShape(BlockState s) { return m_7514_(s); }
	public RenderShape m_7514_(BlockState s) { return RenderShape.MODEL; }
	public float getDestroyProgress(BlockState s, Player pl, BlockGetter g, BlockPos p) {
		// The player is ignored here; Minecraft divides the player's dig speed by the destroy time
		// and by 30 with the correct tool or 100 without. Here destroy time 1.5 gives 1 / 1.5 / 30
		// ≈ 0.022 per tick, about 45 ticks, whatever the tool, and a destroy time of 0 gives 1,
		// breaking at once.
		float f = s.getDestroySpeed(g, p);
		return f == -1.0F ? 0.0F : f == 0.0F ? 1.0F : 1.0F / f / 30.0F;
	}
	public float m_5880_(BlockState s, Player pl, BlockGetter g, BlockPos p) { return getDestroyProgress(s, pl, g, p); }

	public enum RenderShape { INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL }

	public interface StatePredicate {
		boolean test(BlockState s, BlockGetter g, BlockPos p);
	}

	public static class Properties {
		boolean hasCollision = true;
		SoundType soundType = SoundType.STONE;
		ToIntFunction<BlockState> lightEmission = s -> 0;
		float explosionResistance, destroyTime;
		boolean requiresCorrectToolForDrops, isRandomlyTicking;
		float friction = 0.6F, speedFactor = 1.0F, jumpFactor = 1.0F;
		boolean canOcclude = true, isAir, replaceable, dynamicShape, noLootTable;
		NoteBlockInstrument instrument = NoteBlockInstrument.HARP;
		StatePredicate isRedstoneConductor = (s, g, p) -> s.isCollisionShapeFullBlock(g, p);
		StatePredicate isSuffocating = (s, g, p) -> s.blocksMotion() && s.isCollisionShapeFullBlock(g, p);
		StatePredicate isViewBlocking = (s, g, p) -> s.blocksMotion() && s.isCollisionShapeFullBlock(g, p);

		private Properties() {}

		public static Properties of() { return new Properties(); }
		public static Properties m_284310_() { return of(); }
		public static Properties copy(BlockBehaviour b) {
			Properties s = b.properties, p = new Properties();
			p.hasCollision = s.hasCollision; p.soundType = s.soundType; p.lightEmission = s.lightEmission;
			p.explosionResistance = s.explosionResistance; p.destroyTime = s.destroyTime;
			p.requiresCorrectToolForDrops = s.requiresCorrectToolForDrops; p.isRandomlyTicking = s.isRandomlyTicking;
			p.friction = s.friction; p.speedFactor = s.speedFactor; p.jumpFactor = s.jumpFactor;
			p.canOcclude = s.canOcclude; p.isAir = s.isAir; p.replaceable = s.replaceable; p.dynamicShape = s.dynamicShape;
			p.instrument = s.instrument; p.isRedstoneConductor = s.isRedstoneConductor; p.isSuffocating = s.isSuffocating; p.isViewBlocking = s.isViewBlocking;
			return p;
		}

		public Properties noCollission() { return m_60910_(); }
		public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
		public Properties m_60955_() { canOcclude = false; return this; }
		public Properties friction(float f) { return m_60911_(f); }
		public Properties m_60911_(float f) { friction = f; return this; }
		public Properties speedFactor(float f) { return m_60956_(f); }
		public Properties m_60956_(float f) { speedFactor = f; return this; }
		public Properties jumpFactor(float f) { return m_60967_(f); }
		public Properties m_60967_(float f) { jumpFactor = f; return this; }
		public Properties sound(SoundType t) { return m_60918_(t); }
		public Properties m_60918_(SoundType t) { soundType = t; return this; }
		public Properties m_60953_(ToIntFunction<BlockState> f) { lightEmission = f; return this; }
		public Properties strength(float destroy, float resist) { return m_60913_(destroy, resist); }
		public Properties m_60913_(float destroy, float resist) { destroyTime = destroy; explosionResistance = Math.max(0.0F, resist); return this; }
		public Properties strength(float f) { return m_60978_(f); }
		public Properties m_60978_(float f) { return strength(f, f); }
		public Properties dynamicShape() { return m_60988_(); }
		public Properties m_60988_() { dynamicShape = true; return this; }
		public Properties noLootTable() { return m_222994_(); }
		public Properties m_222994_() { noLootTable = true; return this; }
		public Properties air() { return m_60996_(); }
		public Properties m_60996_() { isAir = true; return this; }
		public Properties replaceable() { return m_278183_(); }
		public Properties m_278183_() { replaceable = true; return this; }
		public Properties requiresCorrectToolForDrops() { return m_60999_(); }
		public Properties m_60999_() { requiresCorrectToolForDrops = true; return this; }
		public Properties instrument(NoteBlockInstrument i) { return m_280658_(i); }
		public Properties m_280658_(NoteBlockInstrument i) { instrument = i; return this; }
		public Properties isRedstoneConductor(StatePredicate p) { return m_60924_(p); }
		public Properties m_60924_(StatePredicate p) { isRedstoneConductor = p; return this; }
		public Properties isSuffocating(StatePredicate p) { return m_60960_(p); }
		public Properties m_60960_(StatePredicate p) { isSuffocating = p; return this; }
		public Properties isViewBlocking(StatePredicate p) { return m_60971_(p); }
		public Properties m_60971_(StatePredicate p) { isViewBlocking = p; return this; }
	}
}
