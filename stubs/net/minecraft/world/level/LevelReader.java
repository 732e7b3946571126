// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.biome.Biome;

public interface LevelReader extends BlockGetter {
	boolean isClientSide();
	default boolean m_5776_() { return isClientSide(); }
	RegistryAccess registryAccess();
	default RegistryAccess m_9598_() { return registryAccess(); }
	Holder<Biome> getBiome(BlockPos p);
	default boolean isEmptyBlock(BlockPos p) { return getBlockState(p).isAir(); }
}
