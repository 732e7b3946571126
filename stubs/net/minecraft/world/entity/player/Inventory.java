// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

// Container slots: 0-35 main (0-8 the hotbar), 36-39 armor (feet first), 40 off hand.
public class Inventory implements Container {
	public static final int SELECTION_SIZE = 9;
	public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY), f_35974_ = items;
	public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY), f_35975_ = armor;
	public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY), f_35976_ = offhand;
	private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
	public int selected;
	public final Player player;

	public Inventory(Player player) { this.player = player; }

	public ItemStack getSelected() { return isHotbarSlot(selected) ? items.get(selected) : ItemStack.EMPTY; }
	// the drop key: one item of the selected stack, or all of it
	public ItemStack removeFromSelected(boolean all) { ItemStack s = getSelected(); return s.isEmpty() ? ItemStack.EMPTY : removeItem(selected, all ? s.getCount() : 1); }
	public static boolean isHotbarSlot(int slot) { return slot >= 0 && slot < SELECTION_SIZE; }

	public int getFreeSlot() { for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i; return -1; }
	// the selected slot first, then the off hand, then the rest of the main inventory
	public int getSlotWithRemainingSpace(ItemStack stack) {
		if (fits(getItem(selected), stack)) return selected;
		if (fits(getItem(40), stack)) return 40;
		for (int i = 0; i < items.size(); i++) if (fits(items.get(i), stack)) return i;
		return -1;
	}
	private boolean fits(ItemStack here, ItemStack stack) { return !here.isEmpty() && ItemStack.isSameItemSameTags(here, stack) && here.isStackable() && here.getCount() < here.getMaxStackSize() && here.getCount() < getMaxStackSize(); }

	// adds what fits, shrinking the stack; true when anything went in (a creative player takes all)
	public boolean add(ItemStack stack) { return add(-1, stack); }
	public boolean add(int slot, ItemStack stack) {
		if (stack.isEmpty()) return false;
		// The game's add wraps any exception in a crash report naming the item; here exceptions
		// pass straight out.
		if (stack.isDamaged()) {
			if (slot == -1) slot = getFreeSlot();
			if (slot >= 0) { items.set(slot, stack.copy()); items.get(slot).setPopTime(5); stack.setCount(0); return true; }
			if (player.getAbilities().instabuild) { stack.setCount(0); return true; }
			return false;
		}
		int before;
		do { before = stack.getCount(); stack.setCount(slot == -1 ? addResource(stack) : addResource(slot, stack)); } while (!stack.isEmpty() && stack.getCount() < before);
		if (stack.getCount() == before && player.getAbilities().instabuild) { stack.setCount(0); return true; }
		return stack.getCount() < before;
	}
	private int addResource(ItemStack stack) {
		int slot = getSlotWithRemainingSpace(stack);
		if (slot == -1) slot = getFreeSlot();
		return slot == -1 ? stack.getCount() : addResource(slot, stack);
	}
	private int addResource(int slot, ItemStack stack) {
		int count = stack.getCount();
		ItemStack here = getItem(slot);
		if (here.isEmpty()) { here = stack.copyWithCount(0); setItem(slot, here); }
		int n = Math.min(count, Math.min(here.getMaxStackSize(), getMaxStackSize()) - here.getCount());
		if (n <= 0) return count;
		here.grow(n);
		here.setPopTime(5);
		return count - n;
	}
	// puts the stack into the inventory where it fits and drops the rest
	public void placeItemBackInInventory(ItemStack stack) {
		while (!stack.isEmpty()) {
			int slot = getSlotWithRemainingSpace(stack);
			if (slot == -1) slot = getFreeSlot();
			if (slot == -1) { player.drop(stack, false); return; }
			// The game's version also sends a server player a slot update packet for each slot
			// filled.
			add(slot, stack.split(stack.getMaxStackSize() - getItem(slot).getCount()));
		}
	}
	// counts (max 0) or takes up to max (max -1: all) of the matching items, from here, the crafting grid and the cursor
	public int clearOrCountMatchingItems(Predicate<ItemStack> test, int max, Container craftSlots) {
		boolean onlyCount = max == 0;
		int n = ContainerHelper.clearOrCountMatchingItems(this, test, max, onlyCount);
		n += ContainerHelper.clearOrCountMatchingItems(craftSlots, test, max - n, onlyCount);
		ItemStack carried = player.containerMenu.getCarried();
		n += ContainerHelper.clearOrCountMatchingItems(carried, test, max - n, onlyCount);
		if (carried.isEmpty()) player.containerMenu.setCarried(ItemStack.EMPTY);
		return n;
	}
	public int m_36022_(Predicate<ItemStack> test, int max, Container craftSlots) { return clearOrCountMatchingItems(test, max, craftSlots); }

	// slot index to list and position
	private NonNullList<ItemStack> listOf(int slot) { return slot < 36 ? items : slot < 40 ? armor : offhand; }
	private static int local(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }
	private static boolean valid(int slot) { return slot >= 0 && slot < 41; }

	@Override public int getContainerSize() { return 41; }
	@Override public boolean isEmpty() { for (NonNullList<ItemStack> list : compartments) for (ItemStack s : list) if (!s.isEmpty()) return false; return true; }
	/**
	 * Slots outside 0-40 read as empty; the game's getItem throws for a negative slot.
	 */
	@Override public ItemStack getItem(int slot) { return valid(slot) ? listOf(slot).get(local(slot)) : ItemStack.EMPTY; }
	@Override public ItemStack removeItem(int slot, int count) { return valid(slot) ? ContainerHelper.removeItem(listOf(slot), local(slot), count) : ItemStack.EMPTY; }
	@Override public ItemStack removeItemNoUpdate(int slot) { if (!valid(slot)) return ItemStack.EMPTY; ItemStack s = getItem(slot); listOf(slot).set(local(slot), ItemStack.EMPTY); return s; }
	/**
	 * Out-of-range slots are ignored; the game's setItem throws for a negative slot.
	 */
	@Override public void setItem(int slot, ItemStack stack) { if (valid(slot)) listOf(slot).set(local(slot), stack); }
	/**
	 * The game's setChanged increments a change counter that getTimesChanged returns; this one
	 * does nothing.
	 */
	@Override public void setChanged() {}
	@Override public boolean stillValid(Player p) { return !player.isRemoved() && p.distanceToSqr(player) <= 64.0; }
	@Override public void clearContent() { for (NonNullList<ItemStack> list : compartments) for (int i = 0; i < list.size(); i++) list.set(i, ItemStack.EMPTY); }

	// each carried stack gets its inventory tick (slot within its list, and whether it is the selected
	// one), then each armor piece its Forge armor tick
	public void tick() { tick(player); }
	// stand-in: the client's player shares the server player's inventory and ticks it as itself
	public void tick(Player holder) {
		for (NonNullList<ItemStack> list : compartments) for (int i = 0; i < list.size(); i++) if (!list.get(i).isEmpty()) list.get(i).inventoryTick(holder.level(), holder, i, selected == i);
		for (ItemStack stack : armor) stack.onArmorTick(holder.level(), holder);
	}

	public void dropAll() {
		for (NonNullList<ItemStack> list : compartments) for (int i = 0; i < list.size(); i++) if (!list.get(i).isEmpty()) { player.drop(list.get(i), true, false); list.set(i, ItemStack.EMPTY); }
	}
	public void replaceWith(Inventory other) { for (int i = 0; i < getContainerSize(); i++) setItem(i, other.getItem(i)); selected = other.selected; }

	// saved slots: 0-35 main, 100-103 armor, 150 off hand
	public ListTag save(ListTag tag) {
		for (int i = 0; i < 41; i++) {
			if (getItem(i).isEmpty()) continue;
			CompoundTag entry = new CompoundTag();
			entry.putByte("Slot", (byte) (i < 36 ? i : i < 40 ? i - 36 + 100 : 150));
			getItem(i).save(entry);
			tag.add(entry);
		}
		return tag;
	}
	public void load(ListTag tag) {
		clearContent();
		for (int i = 0; i < tag.size(); i++) {
			CompoundTag entry = tag.getCompound(i);
			int slot = entry.getByte("Slot") & 255;
			ItemStack stack = ItemStack.of(entry);
			if (stack.isEmpty()) continue;
			if (slot < 36) items.set(slot, stack); else if (slot >= 100 && slot < 104) armor.set(slot - 100, stack); else if (slot == 150) offhand.set(0, stack);
		}
	}
}
