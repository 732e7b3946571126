// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike the game's, not a StackedContentsCompatible.
 */
public interface CraftingContainer extends Container {
	int getWidth();
	int getHeight();
	List<ItemStack> getItems();
}
