// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

// Overridable members keep their body under the SRG name (the mod's style) and the Mojang name
// calls it; the stand-in calls the Mojang names, so an override under either name takes effect.
public class Slot {
	private final int slot; // index in the container
	public final Container container, f_40218_;
	public int index; // index in the menu, set by addSlot
	public final int x, y;

	public Slot(Container container, int slot, int x, int y) { this.container = this.f_40218_ = container; this.slot = slot; this.x = x; this.y = y; }

	public ItemStack getItem() { return m_7993_(); }
	public ItemStack m_7993_() { return container.getItem(slot); }
	public boolean hasItem() { return m_6657_(); }
	public boolean m_6657_() { return !getItem().isEmpty(); }
	public void set(ItemStack stack) { m_5852_(stack); }
	public void m_5852_(ItemStack stack) { container.setItem(slot, stack); setChanged(); }
	public void setChanged() { m_6654_(); }
	public void m_6654_() { container.setChanged(); }
	public boolean mayPlace(ItemStack stack) { return m_5857_(stack); }
	public boolean m_5857_(ItemStack stack) { return true; }
	public boolean mayPickup(Player player) { return m_8010_(player); }
	public boolean m_8010_(Player player) { return true; }
	public int getMaxStackSize() { return m_6641_(); }
	public int m_6641_() { return container.getMaxStackSize(); }
	public int getMaxStackSize(ItemStack stack) { return m_5866_(stack); }
	public int m_5866_(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }
	public ItemStack remove(int count) { return m_6201_(count); }
	public ItemStack m_6201_(int count) { return container.removeItem(slot, count); }
	public void onTake(Player player, ItemStack stack) { m_142406_(player, stack); }
	public void m_142406_(Player player, ItemStack stack) { setChanged(); }

	// puts as much of the stack here as fits, returning the rest
	public ItemStack safeInsert(ItemStack stack, int count) {
		if (stack.isEmpty() || !mayPlace(stack)) return stack;
		ItemStack here = getItem();
		int n = Math.min(Math.min(count, stack.getCount()), getMaxStackSize(stack) - here.getCount());
		if (n <= 0) return stack;
		if (here.isEmpty()) set(stack.split(n));
		else if (ItemStack.isSameItemSameTags(here, stack)) { stack.shrink(n); here.grow(n); set(here); }
		return stack;
	}
	// takes up to count from the slot when the player may pick it up; onTake runs for what was taken
	public ItemStack safeTake(int count, int max, Player player) {
		// There is no allowModification check, so this takes any count; the game refuses a partial
		// take from a slot the player may not place into, such as a result slot.
		if (!mayPickup(player) || !hasItem()) return ItemStack.EMPTY;
		ItemStack taken = remove(Math.min(count, max));
		if (taken.isEmpty()) return ItemStack.EMPTY;
		if (getItem().isEmpty()) set(ItemStack.EMPTY);
		onTake(player, taken);
		return taken;
	}
}
