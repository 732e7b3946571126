/*
 * Takes a position, checks that it holds both the altar block and its block entity, and asks
 * ForgingAltarBlock which variant fits the slot-4 stack. It writes the block state only when the
 * answer differs from the current value.
 */
package net.mcreator.ancientforgemastery.procedures;

import net.mcreator.ancientforgemastery.block.ForgingAltarBlock;
import net.mcreator.ancientforgemastery.block.entity.ForgingAltarBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class FAItemBlockstateProcedure {
	/**
	 * Sets the altar's "blockstate" property to the variant that its slot-4 stack calls for, as
	 * ForgingAltarBlock.resolveOwnItemVariant decides. Nothing is written when the value is already
	 * right, or when x, y, z holds no altar with its block entity.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z) {
		BlockPos _pos = BlockPos.m_274561_(x, y, z);
		BlockState _bs = world.m_8055_(_pos);
		if (!(_bs.m_60734_() instanceof ForgingAltarBlock))
			return;
		BlockEntity _be = world.m_7702_(_pos);
		if (!(_be instanceof ForgingAltarBlockEntity _altar))
			return;
		int current = _bs.m_61143_(ForgingAltarBlock.BLOCKSTATE);
		int wanted = ForgingAltarBlock.resolveOwnItemVariant(current, _altar.m_8020_(4));
		if (wanted != current)
			world.m_7731_(_pos, _bs.m_61124_(ForgingAltarBlock.BLOCKSTATE, wanted), 3);
	}
}
