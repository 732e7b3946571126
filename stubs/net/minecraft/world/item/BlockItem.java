// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties p) {
		super(p);
		this.block = block;
		BY_BLOCK.putIfAbsent(block, this);
	}

	public Block getBlock() { return block; }
	@Override
	public String m_5524_() { return block.getDescriptionId(); }

	@Override
	public InteractionResult m_6225_(UseOnContext c) { return place(new BlockPlaceContext(c)); }

	// Places the block where the context points, as a player's click does, then uses up one item.
	public InteractionResult place(BlockPlaceContext ctx) { return m_40576_(ctx); }
	public InteractionResult m_40576_(BlockPlaceContext ctx) {
		if (!ctx.canPlace()) return InteractionResult.FAIL;
		BlockState state = block.m_5573_(ctx);
		// Only canSurvive is checked; the game also fails when an entity stands in the new block's
		// collision shape.
		if (state == null || !state.canSurvive(ctx.getLevel(), ctx.getClickedPos())) return InteractionResult.FAIL;
		Level level = ctx.getLevel();
		BlockPos pos = ctx.getClickedPos();
		if (!level.setBlock(pos, state, 11)) return InteractionResult.FAIL;
		Player player = ctx.getPlayer();
		ItemStack stack = ctx.getItemInHand();
		BlockState placed = level.getBlockState(pos);
		if (placed.is(state.getBlock())) {
			updateCustomBlockEntityTag(level, pos, stack);
			placed.getBlock().m_6402_(level, pos, placed, player, stack);
		}
		SoundType st = placed.getSoundType();
		level.playSound(player, pos, st.getPlaceSound(), SoundSource.BLOCKS, 1.0F, 0.8F);
		if (player == null || !player.getAbilities().instabuild) stack.shrink(1);
		return InteractionResult.sidedSuccess(level.isClientSide());
	}
	// A "BlockEntityTag" in the item's tag is loaded into the placed block entity.
	private static void updateCustomBlockEntityTag(Level l, BlockPos p, ItemStack s) {
		// Unlike the game, this also runs on the client and skips the check on block entities that
		// only operators may set.
		CompoundTag t = s.getTagElement("BlockEntityTag");
		if (t == null) return;
		BlockEntity be = l.getBlockEntity(p);
		if (be == null) return;
		CompoundTag merged = be.saveWithoutMetadata();
		for (String k : t.getAllKeys()) merged.put(k, t.get(k).copy());
		be.m_142466_(merged);
		be.m_6596_();
	}
}
