// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
	public static final int UPDATE_NEIGHBORS = 1, UPDATE_CLIENTS = 2, UPDATE_INVISIBLE = 4, UPDATE_IMMEDIATE = 8, UPDATE_KNOWN_SHAPE = 16,
			UPDATE_SUPPRESS_DROPS = 32, UPDATE_MOVE_BY_PISTON = 64, UPDATE_ALL = 3;
	protected final StateDefinition<Block, BlockState> f_49792_;
	private BlockState defaultState;
	private String descriptionId;

	public Block(BlockBehaviour.Properties p) {
		super(p);
		StateDefinition.Builder<Block, BlockState> b = new StateDefinition.Builder<>(this);
		m_7926_(b);
		f_49792_ = b.create(Block::defaultBlockState, BlockState::new);
		registerDefaultState(f_49792_.any());
	}

	public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return Shapes.box(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0); }
	public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) { return box(x1, y1, z1, x2, y2, z2); }

	// Drops the stack as an item entity near the block's centre (server side only).
	public static void popResource(Level l, BlockPos p, ItemStack s) {
		if (l.isClientSide() || s.isEmpty() || !l.getGameRules().getBoolean(net.minecraft.world.level.GameRules.RULE_DOBLOCKDROPS)) return;
		double x = p.getX() + 0.5 + l.getRandom().nextDouble() * 0.5 - 0.25;
		double y = p.getY() + 0.5 + l.getRandom().nextDouble() * 0.5 - 0.25 - 0.125; // half an item entity's height
		double z = p.getZ() + 0.5 + l.getRandom().nextDouble() * 0.5 - 0.25;
		ItemEntity e = new ItemEntity(l, x, y, z, s);
		e.setDefaultPickUpDelay();
		l.addFreshEntity(e);
	}

	protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {}
	protected final void registerDefaultState(BlockState s) { m_49959_(s); }
	protected final void m_49959_(BlockState s) { defaultState = s; }
	public final BlockState defaultBlockState() { return m_49966_(); }
	public final BlockState m_49966_() { return defaultState; }
	public StateDefinition<Block, BlockState> m_49965_() { return f_49792_; }

	public BlockState m_5573_(BlockPlaceContext ctx) { return defaultBlockState(); }
	public void m_6402_(Level l, BlockPos p, BlockState s, LivingEntity placer, ItemStack stack) {}
	public void destroy(net.minecraft.world.level.LevelAccessor l, BlockPos p, BlockState s) { m_6786_(l, p, s); }
	public void m_6786_(net.minecraft.world.level.LevelAccessor l, BlockPos p, BlockState s) {}
	public void animateTick(BlockState s, Level l, BlockPos p, RandomSource r) { m_214162_(s, l, p, r); }
	public void m_214162_(BlockState s, Level l, BlockPos p, RandomSource r) {}
	public void appendHoverText(ItemStack stack, BlockGetter g, List<Component> tooltip, TooltipFlag flag) { m_5871_(stack, g, tooltip, flag); }
	public void m_5871_(ItemStack stack, BlockGetter g, List<Component> tooltip, TooltipFlag flag) {}
	public boolean isRandomlyTicking(BlockState s) { return m_6724_(s); }
	public boolean m_6724_(BlockState s) { return isRandomlyTicking; }
	public SoundType getSoundType(BlockState s) { return m_49962_(s); }
	public SoundType m_49962_(BlockState s) { return soundType; }
	public int getLightEmission(BlockState s, BlockGetter g, BlockPos p) { return s.getLightEmission(); }

	@Override
	public Item asItem() { return Item.byBlock(this); }
	public String getDescriptionId() {
		if (descriptionId == null) {
			ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
			descriptionId = id == null ? "block.unregistered_sadface" : "block." + id.getNamespace() + "." + id.getPath().replace('/', '.');
		}
		return descriptionId;
	}
	public MutableComponent getName() { return m_49954_(); }
	public MutableComponent m_49954_() { return Component.translatable(getDescriptionId()); }

	@Override
	public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
