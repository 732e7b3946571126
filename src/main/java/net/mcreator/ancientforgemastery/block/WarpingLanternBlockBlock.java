/*
 * Block for the lit lantern and, through the protected constructor, for the dark one as well.
 * Placement creates the one-slot block entity from m_142194_, and m_6810_ turns that slot into a
 * drop when the block gives way to a different block.
 */
package net.mcreator.ancientforgemastery.block;

import net.mcreator.ancientforgemastery.block.entity.WarpingLanternBlockBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

/**
 * A placed, lit Warping Lantern. Its block entity holds the lantern's stack in slot 0, and breaking
 * the block gives that stack back. It has no state properties, and EmptyWarpingLanternBlockBlock
 * shares this class, so WLBonusProcedure's swap between the two keeps everything.
 */
public class WarpingLanternBlockBlock extends Block implements EntityBlock {
	public WarpingLanternBlockBlock() {
		// 15 is the lit value; EmptyWarpingLanternBlockBlock passes 0.
		this(15);
	}

	protected WarpingLanternBlockBlock(int light) {
		// The lambda ignores its state argument, so each instance has a single light value for all
		// of its states.
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.LANTERN).m_60913_(3.5F, 3.5F).m_60953_(s -> light).m_60955_());
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new WarpingLanternBlockBlockEntity(pos, state);
	}

	@Override
	public void m_6810_(BlockState blockstate, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
		// Only a real replacement drops slot 0. WLBonusProcedure removes the block entity before
		// its swap, so the level no longer returns it here and nothing drops.
		if (blockstate.m_60734_() != newState.m_60734_()) {
			// Read before the super call, which clears the block entity when the block changes.
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity != null)
				blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> Block.popResource(world, pos, capability.getStackInSlot(0)));
			// Reached only when the block changes: a state change on the same block skips the
			// super call as well as the drop.
			super.m_6810_(blockstate, world, pos, newState, isMoving);
		}
	}
}
