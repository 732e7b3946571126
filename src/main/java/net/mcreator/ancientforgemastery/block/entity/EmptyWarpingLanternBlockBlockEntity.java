/*
 * Block entity for the dark lantern; all of its storage comes from the parent, and only the
 * registered type differs.
 */
package net.mcreator.ancientforgemastery.block.entity;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class EmptyWarpingLanternBlockBlockEntity extends WarpingLanternBlockBlockEntity {
	public EmptyWarpingLanternBlockBlockEntity(BlockPos position, BlockState state) {
		super(AncientForgemasteryModBlockEntities.EMPTY_WARPING_LANTERN_BLOCK.get(), position, state);
	}
}
