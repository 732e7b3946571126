// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
	// each stack lands as an item entity in the block, at a random spot as in the game
	public static void dropContents(Level level, BlockPos pos, Container container) {
		for (int i = 0; i < container.getContainerSize(); i++) dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), container.getItem(i));
	}
	public static void m_19002_(Level level, BlockPos pos, Container container) { dropContents(level, pos, container); }
	public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
		if (stack.isEmpty()) return;
		double r = 0.75;
		// The game splits the stack into entities of 10 to 30 items; this stub drops it whole as
		// one entity.
		ItemEntity item = new ItemEntity(level, x + 0.125 + level.random.nextDouble() * r, y + 0.125 + level.random.nextDouble() * r, z + 0.125 + level.random.nextDouble() * r, stack.copy());
		item.setDeltaMovement(level.random.nextGaussian() * 0.05, level.random.nextGaussian() * 0.05 + 0.2, level.random.nextGaussian() * 0.05);
		level.addFreshEntity(item);
		stack.setCount(0);
	}
}
