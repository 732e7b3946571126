/*
 * The dark lantern variant reuses the lit lantern's drop-on-replace logic and changes only its
 * light value and its block entity type.
 */
package net.mcreator.ancientforgemastery.block;

import net.mcreator.ancientforgemastery.block.entity.EmptyWarpingLanternBlockBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The lantern left dark where an anchored pearl was made. Slot 0 holds an EMPTY_WARPING_LANTERN
 * stack carrying the lantern's level, mode and name; an anchored pearl that lands here turns it
 * back into a WarpingLanternBlockBlock.
 */
public class EmptyWarpingLanternBlockBlock extends WarpingLanternBlockBlock {
	public EmptyWarpingLanternBlockBlock() {
		// Passes 0 where the lit lantern's no-argument constructor passes 15, so the light lambda
		// yields 0 for every state.
		super(0);
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// A block entity of its own type, valid only on this block, so the lit and dark lanterns
		// never share a block entity type.
		return new EmptyWarpingLanternBlockBlockEntity(pos, state);
	}
}
