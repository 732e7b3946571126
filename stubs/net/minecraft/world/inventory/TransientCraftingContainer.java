// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

// a crafting grid that tells its menu of every change
public class TransientCraftingContainer implements CraftingContainer {
	private final NonNullList<ItemStack> items;
	private final int width, height;
	private final AbstractContainerMenu menu;

	public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) { this.menu = menu; this.width = width; this.height = height; this.items = NonNullList.withSize(width * height, ItemStack.EMPTY); }

	@Override public int getWidth() { return width; }
	@Override public int getHeight() { return height; }
	@Override public List<ItemStack> getItems() { return List.copyOf(items); }
	@Override public int getContainerSize() { return items.size(); }
	@Override public boolean isEmpty() { for (ItemStack stack : items) if (!stack.isEmpty()) return false; return true; }
	/**
	 * A negative index gives EMPTY here; the game checks only the upper bound, so such an index
	 * throws there.
	 */
	@Override public ItemStack getItem(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY; }
	@Override public ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(items, slot); }
	@Override public ItemStack removeItem(int slot, int count) { ItemStack taken = ContainerHelper.removeItem(items, slot, count); if (!taken.isEmpty()) menu.slotsChanged(this); return taken; }
	@Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); menu.slotsChanged(this); }
	@Override public void setChanged() {}
	@Override public boolean stillValid(Player player) { return true; }
	@Override public void clearContent() { for (int i = 0; i < items.size(); i++) items.set(i, ItemStack.EMPTY); }
}
