// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
	private final int size;
	private final NonNullList<ItemStack> items;
	private final List<ContainerListener> listeners = new ArrayList<>();

	public SimpleContainer(int size) { this.size = size; this.items = NonNullList.withSize(size, ItemStack.EMPTY); }

	public void addListener(ContainerListener listener) { listeners.add(listener); }

	@Override public int getContainerSize() { return size; }
	@Override public boolean isEmpty() { for (ItemStack stack : items) if (!stack.isEmpty()) return false; return true; }
	@Override public ItemStack getItem(int slot) { return slot >= 0 && slot < size ? items.get(slot) : ItemStack.EMPTY; }
	@Override public ItemStack removeItem(int slot, int count) { ItemStack taken = ContainerHelper.removeItem(items, slot, count); if (!taken.isEmpty()) setChanged(); return taken; }
	@Override public ItemStack removeItemNoUpdate(int slot) { ItemStack stack = items.get(slot); if (stack.isEmpty()) return ItemStack.EMPTY; items.set(slot, ItemStack.EMPTY); return stack; }
	@Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); if (!stack.isEmpty() && stack.getCount() > getMaxStackSize()) stack.setCount(getMaxStackSize()); setChanged(); }
	/**
	 * Loops over a copy of the listener list, so a listener may add others during the call;
	 * Minecraft's SimpleContainer loops over its live list.
	 */
	@Override public void setChanged() { for (ContainerListener listener : new ArrayList<>(listeners)) listener.containerChanged(this); }
	@Override public boolean stillValid(Player player) { return true; }
	@Override public void clearContent() { for (int i = 0; i < size; i++) items.set(i, ItemStack.EMPTY); setChanged(); }
}
