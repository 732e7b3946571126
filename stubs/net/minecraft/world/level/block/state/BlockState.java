// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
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
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState extends StateHolder<Block, BlockState> {
	public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

	private BlockBehaviour.Properties props() { return owner.properties(); }

	public Block getBlock() { return owner; }
	public Block m_60734_() { return getBlock(); }
	public boolean is(Block b) { return owner == b; }
	public boolean m_60713_(Block b) { return is(b); }
	public boolean is(TagKey<Block> tag) { return BuiltInRegistries.BLOCK.wrapAsHolder(owner).is(tag); }
	public boolean isAir() { return props().isAir; }
	public boolean canOcclude() { return props().canOcclude; }
	public boolean m_60815_() { return canOcclude(); }
	public boolean canBeReplaced() { return props().replaceable; }
	public boolean canBeReplaced(BlockPlaceContext ctx) { return owner.canBeReplaced(this, ctx); }
	/**
	 * Minecraft derives this from whether the state counts as solid and excludes cobwebs; here it
	 * is just collision and not air.
	 */
	public boolean blocksMotion() { return props().hasCollision && !isAir(); }
	public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
	public int getLightEmission() { return props().lightEmission.applyAsInt(this); }
	public float getDestroySpeed(BlockGetter g, BlockPos p) { return props().destroyTime; }
	public boolean requiresCorrectToolForDrops() { return props().requiresCorrectToolForDrops; }
	public boolean isRandomlyTicking() { return owner.isRandomlyTicking(this); }
	public NoteBlockInstrument instrument() { return props().instrument; }
	public SoundType getSoundType() { return owner.getSoundType(this); }
	public boolean isRedstoneConductor(BlockGetter g, BlockPos p) { return props().isRedstoneConductor.test(this, g, p); }
	public boolean isSuffocating(BlockGetter g, BlockPos p) { return props().isSuffocating.test(this, g, p); }
	public boolean isViewBlocking(BlockGetter g, BlockPos p) { return props().isViewBlocking.test(this, g, p); }
	public FluidState getFluidState() { return owner.getFluidState(this); }
	public FluidState m_60819_() { return getFluidState(); }

	public VoxelShape getShape(BlockGetter g, BlockPos p) { return getShape(g, p, CollisionContext.empty()); }
	public VoxelShape getShape(BlockGetter g, BlockPos p, CollisionContext c) { return owner.m_5940_(this, g, p, c); }
	public VoxelShape getCollisionShape(BlockGetter g, BlockPos p) { return getCollisionShape(g, p, CollisionContext.empty()); }
	public VoxelShape getCollisionShape(BlockGetter g, BlockPos p, CollisionContext c) { return owner.m_5939_(this, g, p, c); }
	public VoxelShape getVisualShape(BlockGetter g, BlockPos p, CollisionContext c) { return owner.m_5909_(this, g, p, c); }
	public boolean isCollisionShapeFullBlock(BlockGetter g, BlockPos p) {
		VoxelShape s = getCollisionShape(g, p);
		return s.toAabbs().size() == 1 && s.toAabbs().get(0).equals(new net.minecraft.world.phys.AABB(0, 0, 0, 1, 1, 1));
	}
	public boolean propagatesSkylightDown(BlockGetter g, BlockPos p) { return owner.m_7420_(this, g, p); }
	public int getLightBlock(BlockGetter g, BlockPos p) { return owner.m_7753_(this, g, p); }
	public BlockBehaviour.RenderShape getRenderShape() { return owner.m_7514_(this); }

	public BlockState updateShape(Direction d, BlockState ns, LevelAccessor l, BlockPos p, BlockPos np) { return owner.m_7417_(this, d, ns, l, p, np); }
	public void onPlace(Level l, BlockPos p, BlockState old, boolean moving) { owner.m_6807_(this, l, p, old, moving); }
	public void onRemove(Level l, BlockPos p, BlockState ns, boolean moving) { owner.m_6810_(this, l, p, ns, moving); }
	public void neighborChanged(Level l, BlockPos p, Block b, BlockPos from, boolean moving) { owner.m_6861_(this, l, p, b, from, moving); }
	public void tick(ServerLevel l, BlockPos p, RandomSource r) { owner.m_213897_(this, l, p, r); }
	public void randomTick(ServerLevel l, BlockPos p, RandomSource r) { owner.m_213898_(this, l, p, r); }
	public InteractionResult use(Level l, Player pl, InteractionHand h, BlockHitResult hit) { return owner.m_6227_(this, l, hit.getBlockPos(), pl, h, hit); }
	public void attack(Level l, BlockPos p, Player pl) { owner.m_6256_(this, l, p, pl); }
	public void entityInside(Level l, BlockPos p, Entity e) { owner.m_7892_(this, l, p, e); }
	public MenuProvider getMenuProvider(Level l, BlockPos p) { return owner.m_7246_(this, l, p); }
	public boolean triggerEvent(Level l, BlockPos p, int id, int param) { return owner.m_8133_(this, l, p, id, param); }
	public boolean canSurvive(LevelReader l, BlockPos p) { return owner.m_7898_(this, l, p); }
	public boolean hasAnalogOutputSignal() { return owner.m_7278_(this); }
	public int getAnalogOutputSignal(Level l, BlockPos p) { return owner.m_6782_(this, l, p); }
	public BlockState rotate(Rotation r) { return owner.m_6843_(this, r); }
	public float getDestroyProgress(Player pl, BlockGetter g, BlockPos p) { return owner.m_5880_(this, pl, g, p); }
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level l, BlockEntityType<T> type) {
		return owner instanceof EntityBlock eb ? eb.m_142354_(l, this, type) : null;
	}
}
