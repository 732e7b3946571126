// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

// each member under both names, each defaulting to the other, as in Container
public interface WorldlyContainer extends Container {
	/**
	 * Abstract in the game; here an implementation overriding neither name of a pair recurses into
	 * StackOverflowError.
	 */
	default int[] getSlotsForFace(Direction side) { return m_7071_(side); }
	default int[] m_7071_(Direction side) { return getSlotsForFace(side); }
	default boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction side) { return m_7155_(slot, stack, side); }
	default boolean m_7155_(int slot, ItemStack stack, @Nullable Direction side) { return canPlaceItemThroughFace(slot, stack, side); }
	default boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) { return m_7157_(slot, stack, side); }
	default boolean m_7157_(int slot, ItemStack stack, Direction side) { return canTakeItemThroughFace(slot, stack, side); }
}
