/*
 * A plain block with grass sounds whose m_214162_ override calls EBBlockParticlesProcedure after
 * the inherited behaviour.
 */
package net.mcreator.ancientforgemastery.block;

import net.mcreator.ancientforgemastery.procedures.EBBlockParticlesProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Plain block that sheds ember sparks while the client animates it.
 */
public class EmberBlossomBlockBlock extends Block {
	public EmberBlossomBlockBlock() {
		// The properties are fixed for the class; the block declares no block states and no block
		// entity.
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.GRASS).m_60913_(0.5F, 0.5F));
	}

	@Override
	public void m_214162_(BlockState blockstate, Level world, BlockPos pos, RandomSource random) {
		super.m_214162_(blockstate, world, pos, random);
		// The procedure gets the level and the block's integer x, y and z; blockstate and random
		// are not passed on.
		EBBlockParticlesProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
	}
}
