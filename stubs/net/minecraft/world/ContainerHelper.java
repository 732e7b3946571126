// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
	public static ItemStack removeItem(List<ItemStack> items, int slot, int count) { return slot >= 0 && slot < items.size() && !items.get(slot).isEmpty() && count > 0 ? items.get(slot).split(count) : ItemStack.EMPTY; }
	public static ItemStack takeItem(List<ItemStack> items, int slot) { return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY; }

	// "Items": a list of the non-empty stacks, each with its "Slot" byte
	public static CompoundTag saveAllItems(CompoundTag tag, NonNullList<ItemStack> items) { return saveAllItems(tag, items, true); }
	public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> items) { return saveAllItems(tag, items); }
	public static CompoundTag saveAllItems(CompoundTag tag, NonNullList<ItemStack> items, boolean alsoWhenEmpty) {
		ListTag list = new ListTag();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).isEmpty()) continue;
			CompoundTag entry = new CompoundTag();
			entry.putByte("Slot", (byte) i);
			items.get(i).save(entry);
			list.add(entry);
		}
		if (!list.isEmpty() || alsoWhenEmpty) tag.put("Items", list);
		return tag;
	}
	public static void loadAllItems(CompoundTag tag, NonNullList<ItemStack> items) {
		ListTag list = tag.getList("Items", Tag.TAG_COMPOUND);
		for (int i = 0; i < list.size(); i++) {
			CompoundTag entry = list.getCompound(i);
			int slot = entry.getByte("Slot") & 255;
			if (slot < items.size()) items.set(slot, ItemStack.of(entry));
		}
	}
	public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> items) { loadAllItems(tag, items); }

	// max < 0 takes every match; onlyCount leaves the stacks as they are
	public static int clearOrCountMatchingItems(Container container, Predicate<ItemStack> test, int max, boolean onlyCount) {
		int n = 0;
		for (int i = 0; i < container.getContainerSize(); i++) {
			ItemStack stack = container.getItem(i);
			int taken = clearOrCountMatchingItems(stack, test, max - n, onlyCount);
			if (taken > 0 && !onlyCount && stack.isEmpty()) container.setItem(i, ItemStack.EMPTY);
			n += taken;
		}
		return n;
	}
	public static int clearOrCountMatchingItems(ItemStack stack, Predicate<ItemStack> test, int max, boolean onlyCount) {
		if (stack.isEmpty() || !test.test(stack)) return 0;
		if (onlyCount) return stack.getCount();
		int taken = max < 0 ? stack.getCount() : Math.min(max, stack.getCount());
		stack.shrink(taken);
		return taken;
	}
}
