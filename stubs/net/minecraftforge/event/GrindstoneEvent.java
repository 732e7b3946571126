// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.event;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class GrindstoneEvent extends Event {
	private final ItemStack top;
	private final ItemStack bottom;
	private int xp;

	protected GrindstoneEvent(ItemStack top, ItemStack bottom, int xp) {
		this.top = top;
		this.bottom = bottom;
		this.xp = xp;
	}

	@Override
	public boolean isCancelable() { return true; }

	public ItemStack getTopItem() { return top; }
	public ItemStack getBottomItem() { return bottom; }
	public int getXp() { return xp; }

	// An output set here replaces the vanilla result; -1 xp means "compute it as vanilla does".
	public static class OnPlaceItem extends GrindstoneEvent {
		private ItemStack output = ItemStack.EMPTY;

		public OnPlaceItem(ItemStack top, ItemStack bottom, int xp) { super(top, bottom, xp); }

		public ItemStack getOutput() { return output; }
		public void setOutput(ItemStack output) { this.output = output; }
	}

	public static class OnTakeItem extends GrindstoneEvent {
		/**
		 * Without setters here, both stay EMPTY and xp is fixed; Forge's OnTakeItem lets listeners
		 * set the new top and bottom items and the xp.
		 */
		private ItemStack newTop = ItemStack.EMPTY;
		private ItemStack newBottom = ItemStack.EMPTY;

		public OnTakeItem(ItemStack top, ItemStack bottom, int xp) { super(top, bottom, xp); }

		public ItemStack getNewTopItem() { return newTop; }
		public ItemStack getNewBottomItem() { return newBottom; }
	}
}
