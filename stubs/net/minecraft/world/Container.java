// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

// The mod implements containers under the SRG names and others may use the Mojang names, so each
// abstract member is declared under both names, each defaulting to the other: implement either one.
public interface Container {
	/**
	 * A class that overrides neither name of a pair still compiles here, but its first call
	 * recurses until StackOverflowError. With the game's abstract members, such a class would not
	 * compile.
	 */
	default int getContainerSize() { return m_6643_(); }
	default int m_6643_() { return getContainerSize(); }
	default boolean isEmpty() { return m_7983_(); }
	default boolean m_7983_() { return isEmpty(); }
	default ItemStack getItem(int slot) { return m_8020_(slot); }
	default ItemStack m_8020_(int slot) { return getItem(slot); }
	default ItemStack removeItem(int slot, int count) { return m_7407_(slot, count); }
	default ItemStack m_7407_(int slot, int count) { return removeItem(slot, count); }
	default ItemStack removeItemNoUpdate(int slot) { return m_8016_(slot); }
	default ItemStack m_8016_(int slot) { return removeItemNoUpdate(slot); }
	default void setItem(int slot, ItemStack stack) { m_6836_(slot, stack); }
	default void m_6836_(int slot, ItemStack stack) { setItem(slot, stack); }
	default void setChanged() { m_6596_(); }
	default void m_6596_() { setChanged(); }
	default boolean stillValid(Player player) { return m_6542_(player); }
	default boolean m_6542_(Player player) { return stillValid(player); }
	default void clearContent() { m_6211_(); }
	default void m_6211_() { clearContent(); }
	// members with a body in the game: the body sits under the SRG name, which the mod overrides
	default int getMaxStackSize() { return m_6893_(); }
	default int m_6893_() { return 64; }
	default boolean canPlaceItem(int slot, ItemStack stack) { return m_7013_(slot, stack); }
	default boolean m_7013_(int slot, ItemStack stack) { return true; }
	default void startOpen(Player player) {}
	default void stopOpen(Player player) {}

	// a block entity's container stays usable while it is still in its level and the player within reach (8 blocks)
	static boolean stillValidBlockEntity(BlockEntity blockEntity, Player player) { return stillValidBlockEntity(blockEntity, player, 8); }
	static boolean stillValidBlockEntity(BlockEntity blockEntity, Player player, int reach) {
		Level level = blockEntity.getLevel();
		BlockPos pos = blockEntity.getBlockPos();
		if (level == null || level.getBlockEntity(pos) != blockEntity) return false;
		return player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= (double) (reach * reach);
	}
}
