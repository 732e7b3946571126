// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

// each member under both names, each defaulting to the other: implement either one
public interface MenuProvider {
	/**
	 * Abstract in the game; here a class overriding neither compiles, then recurses into
	 * StackOverflowError.
	 */
	default Component getDisplayName() { return m_5446_(); }
	default Component m_5446_() { return getDisplayName(); }
	@Nullable default AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) { return m_7208_(containerId, inventory, player); }
	@Nullable default AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) { return createMenu(containerId, inventory, player); }
}
