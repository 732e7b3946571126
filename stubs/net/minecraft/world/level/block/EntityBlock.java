// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public interface EntityBlock {
	// Implementers override one of the two names.
	default BlockEntity newBlockEntity(BlockPos p, BlockState s) { return m_142194_(p, s); }
	/**
	 * Minecraft's newBlockEntity is abstract; here a class overriding neither name compiles and
	 * recurses when called.
	 */
	default BlockEntity m_142194_(BlockPos p, BlockState s) { return newBlockEntity(p, s); }
	default <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level l, BlockState s, BlockEntityType<T> type) { return null; }
	default <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level l, BlockState s, BlockEntityType<T> type) { return getTicker(l, s, type); }
}
