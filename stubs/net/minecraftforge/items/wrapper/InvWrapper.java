// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

// An item handler over a Container's slots (a player's Inventory: 36 main, 4 armor, 1 offhand).
public class InvWrapper implements IItemHandlerModifiable {
	private final Container inv;

	public InvWrapper(Container inv) { this.inv = inv; }

	@Override
	public int getSlots() { return inv.getContainerSize(); }

	@Override
	public ItemStack getStackInSlot(int slot) { return inv.getItem(slot); }

	@Override
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		if (stack.isEmpty()) return ItemStack.EMPTY;
		ItemStack present = inv.getItem(slot);
		if (!present.isEmpty()) {
			if (!ItemHandlerHelper.canItemStacksStack(stack, present) || !inv.canPlaceItem(slot, stack)) return stack;
			int room = Math.min(stack.getMaxStackSize(), getSlotLimit(slot)) - present.getCount();
			if (room <= 0) return stack;
			int moved = Math.min(room, stack.getCount());
			if (!simulate) {
				ItemStack grown = present.copy();
				grown.grow(moved);
				inv.setItem(slot, grown);
				inv.setChanged();
			}
			return moved == stack.getCount() ? ItemStack.EMPTY : ItemHandlerHelper.copyStackWithSize(stack, stack.getCount() - moved);
		}
		if (!inv.canPlaceItem(slot, stack)) return stack;
		int moved = Math.min(stack.getCount(), Math.min(stack.getMaxStackSize(), getSlotLimit(slot)));
		if (!simulate) {
			// A copy here; Forge puts the caller's own stack in when all of it fits.
			inv.setItem(slot, ItemHandlerHelper.copyStackWithSize(stack, moved));
			inv.setChanged();
		}
		return moved == stack.getCount() ? ItemStack.EMPTY : ItemHandlerHelper.copyStackWithSize(stack, stack.getCount() - moved);
	}

	@Override
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		if (amount == 0) return ItemStack.EMPTY;
		ItemStack present = inv.getItem(slot);
		if (present.isEmpty()) return ItemStack.EMPTY;
		int taken = Math.min(amount, present.getCount());
		ItemStack out = ItemHandlerHelper.copyStackWithSize(present, taken);
		if (!simulate) {
			// Set directly here; Forge takes the items through the container's removeItem.
			if (taken == present.getCount()) inv.setItem(slot, ItemStack.EMPTY);
			else {
				ItemStack rest = present.copy();
				rest.shrink(taken);
				inv.setItem(slot, rest);
			}
			inv.setChanged();
		}
		return out;
	}

	@Override
	public void setStackInSlot(int slot, ItemStack stack) { inv.setItem(slot, stack); }

	@Override
	public int getSlotLimit(int slot) { return inv.getMaxStackSize(); }

	@Override
	public boolean isItemValid(int slot, ItemStack stack) { return inv.canPlaceItem(slot, stack); }
}
