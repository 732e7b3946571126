// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.INBTSerializable;

// A fixed number of item slots, saved as {Items: [{Slot, item...}], Size}.
public class ItemStackHandler implements IItemHandlerModifiable, INBTSerializable<CompoundTag> {
	protected NonNullList<ItemStack> stacks;

	public ItemStackHandler() { this(1); }

	public ItemStackHandler(int size) { stacks = NonNullList.withSize(size, ItemStack.EMPTY); }

	public void setSize(int size) { stacks = NonNullList.withSize(size, ItemStack.EMPTY); }

	@Override
	public int getSlots() { return stacks.size(); }

	@Override
	public ItemStack getStackInSlot(int slot) { return stacks.get(check(slot)); }

	@Override
	public void setStackInSlot(int slot, ItemStack stack) {
		stacks.set(check(slot), stack);
		onContentsChanged(slot);
	}

	@Override
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		if (stack.isEmpty() || !isItemValid(slot, stack)) return stack;
		ItemStack present = stacks.get(check(slot));
		if (!present.isEmpty() && !ItemHandlerHelper.canItemStacksStack(stack, present)) return stack;
		int room = getStackLimit(slot, stack) - present.getCount();
		if (room <= 0) return stack;
		int moved = Math.min(room, stack.getCount());
		if (!simulate) {
			// Always stores a copy; Forge stores the caller's stack itself when all of it fits.
			if (present.isEmpty()) stacks.set(slot, ItemHandlerHelper.copyStackWithSize(stack, moved));
			else present.grow(moved);
			onContentsChanged(slot);
		}
		return moved == stack.getCount() ? ItemStack.EMPTY : ItemHandlerHelper.copyStackWithSize(stack, stack.getCount() - moved);
	}

	@Override
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		if (amount <= 0) return ItemStack.EMPTY;
		ItemStack present = stacks.get(check(slot));
		if (present.isEmpty()) return ItemStack.EMPTY;
		int taken = Math.min(Math.min(amount, present.getMaxStackSize()), present.getCount());
		if (!simulate) {
			stacks.set(slot, taken == present.getCount() ? ItemStack.EMPTY : ItemHandlerHelper.copyStackWithSize(present, present.getCount() - taken));
			onContentsChanged(slot);
		}
		// Always a copy; Forge hands back the stored stack itself when the whole slot is taken.
		return ItemHandlerHelper.copyStackWithSize(present, taken);
	}

	@Override
	public int getSlotLimit(int slot) { return 64; }

	protected int getStackLimit(int slot, ItemStack stack) { return Math.min(getSlotLimit(slot), stack.getMaxStackSize()); }

	@Override
	public boolean isItemValid(int slot, ItemStack stack) { return true; }

	@Override
	public CompoundTag serializeNBT() {
		ListTag items = new ListTag();
		for (int i = 0; i < stacks.size(); i++) {
			if (stacks.get(i).isEmpty()) continue;
			CompoundTag item = new CompoundTag();
			item.putInt("Slot", i);
			stacks.get(i).save(item);
			items.add(item);
		}
		CompoundTag nbt = new CompoundTag();
		nbt.put("Items", items);
		nbt.putInt("Size", stacks.size());
		return nbt;
	}

	@Override
	public void deserializeNBT(CompoundTag nbt) {
		setSize(nbt.contains("Size", Tag.TAG_INT) ? nbt.getInt("Size") : stacks.size());
		ListTag items = nbt.getList("Items", Tag.TAG_COMPOUND);
		for (int i = 0; i < items.size(); i++) {
			CompoundTag item = items.getCompound(i);
			int slot = item.getInt("Slot");
			if (slot >= 0 && slot < stacks.size()) stacks.set(slot, ItemStack.of(item));
		}
		onLoad();
	}

	private int check(int slot) {
		if (slot < 0 || slot >= stacks.size()) throw new RuntimeException("Slot " + slot + " not in valid range - [0," + stacks.size() + ")");
		return slot;
	}

	protected void onLoad() {
	}

	protected void onContentsChanged(int slot) {
	}
}
