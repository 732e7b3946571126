// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

// A menu slot showing one slot of an item handler (the Slot methods the game calls are
// overridden under the names the Slot stand-in keeps their bodies in).
public class SlotItemHandler extends Slot {
	private final IItemHandler itemHandler;
	private final int index;

	public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
		super(new SimpleContainer(0), index, xPosition, yPosition);
		this.itemHandler = itemHandler;
		this.index = index;
	}

	@Override
	public boolean m_5857_(ItemStack stack) { return !stack.isEmpty() && itemHandler.isItemValid(index, stack); }

	@Override
	public ItemStack m_7993_() { return itemHandler.getStackInSlot(index); }

	@Override
	public void m_5852_(ItemStack stack) {
		((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
		setChanged();
	}

	@Override
	public void m_6654_() {
	}

	@Override
	public int m_6641_() { return itemHandler.getSlotLimit(index); }

	@Override
	public int m_5866_(ItemStack stack) { return Math.min(itemHandler.getSlotLimit(index), stack.getMaxStackSize()); }

	@Override
	public boolean m_8010_(Player player) { return !itemHandler.extractItem(index, 1, true).isEmpty(); }

	@Override
	public ItemStack m_6201_(int amount) { return itemHandler.extractItem(index, amount, false); }
}
