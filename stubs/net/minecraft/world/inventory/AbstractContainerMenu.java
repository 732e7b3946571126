// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

// Overridable members keep their body under the SRG name (the mod's style) and the Mojang name
// calls it; the stand-in calls the Mojang names, so an override under either name takes effect.
public abstract class AbstractContainerMenu {
	public static final int SLOT_CLICKED_OUTSIDE = -999;
	@Nullable private final MenuType<?> menuType;
	public final int containerId;
	public final NonNullList<Slot> slots = NonNullList.create(), f_38839_ = slots;
	// what the other side last saw of each slot; broadcastChanges brings it up to date
	private final List<ItemStack> remoteSlots = new ArrayList<>();
	private ItemStack carried = ItemStack.EMPTY;

	protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }

	public MenuType<?> getType() { if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type"); return menuType; }

	protected Slot addSlot(Slot slot) { slot.index = slots.size(); slots.add(slot); remoteSlots.add(ItemStack.EMPTY); return slot; }
	public Slot getSlot(int index) { return slots.get(index); }
	public Slot m_38853_(int index) { return getSlot(index); }

	public ItemStack getCarried() { return carried; }
	public ItemStack m_142621_() { return getCarried(); }
	public void setCarried(ItemStack stack) { carried = stack; }
	public void m_142503_(ItemStack stack) { setCarried(stack); }

	public void broadcastChanges() { m_38946_(); }
	/**
	 * Only refreshes remoteSlots; unlike the game, nothing is sent to a client or listener.
	 */
	public void m_38946_() {
		for (int i = 0; i < slots.size(); i++) {
			ItemStack now = slots.get(i).getItem();
			if (!ItemStack.matches(remoteSlots.get(i), now)) remoteSlots.set(i, now.copy());
		}
	}
	public void slotsChanged(Container container) { m_6199_(container); }
	public void m_6199_(Container container) { broadcastChanges(); }

	// abstract in the game: override under either name
	public boolean stillValid(Player player) { return m_6875_(player); }
	public boolean m_6875_(Player player) { return stillValid(player); }
	public ItemStack quickMoveStack(Player player, int index) { return m_7648_(player, index); }
	public ItemStack m_7648_(Player player, int index) { return quickMoveStack(player, index); }

	protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
		return access.evaluate((level, pos) -> level.getBlockState(pos).is(block) && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0, true);
	}

	// closing: the server hands what the cursor holds back to the player
	public void removed(Player player) { m_6877_(player); }
	/**
	 * The game checks for a server player rather than the client side, and drops the items of a
	 * disconnected player; here a disconnected but living player gets them back.
	 */
	public void m_6877_(Player player) {
		if (player.level().isClientSide() || carried.isEmpty()) return;
		if (player.isAlive()) player.getInventory().placeItemBackInInventory(carried); else player.drop(carried, false);
		setCarried(ItemStack.EMPTY);
	}
	/**
	 * Likewise the game drops rather than returns the items of a disconnected player.
	 */
	protected void clearContainer(Player player, Container container) {
		for (int i = 0; i < container.getContainerSize(); i++) {
			ItemStack stack = container.removeItemNoUpdate(i);
			if (stack.isEmpty()) continue;
			if (player.isAlive()) player.getInventory().placeItemBackInInventory(stack); else player.drop(stack, false);
		}
	}

	// merges the stack into slots start..end-1 (from the end when reverse), first onto equal stacks, then into empty slots
	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		if (stack.isStackable()) {
			for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
				Slot slot = slots.get(i);
				ItemStack here = slot.getItem();
				if (here.isEmpty() || !ItemStack.isSameItemSameTags(stack, here)) continue;
				int max = slot.getMaxStackSize(here), n = Math.min(stack.getCount(), max - here.getCount());
				if (n <= 0) continue;
				stack.shrink(n); here.grow(n); slot.setChanged(); moved = true;
			}
		}
		for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
			Slot slot = slots.get(i);
			if (slot.hasItem() || !slot.mayPlace(stack)) continue;
			slot.set(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
			moved = true;
			break;
		}
		return moved;
	}

	// a click as the game handles it for picking up/placing, shift-click and throwing
	public void clicked(int slotId, int button, ClickType type, Player player) {
		// SWAP, CLONE, QUICK_CRAFT and PICKUP_ALL clicks do nothing here, while the game handles
		// all of them.
		if (type == ClickType.QUICK_MOVE) {
			if (slotId < 0) return;
			Slot slot = slots.get(slotId);
			if (!slot.mayPickup(player)) return;
			for (ItemStack moved = quickMoveStack(player, slotId); !moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved); moved = quickMoveStack(player, slotId)) {}
		} else if (type == ClickType.PICKUP) {
			if (slotId == SLOT_CLICKED_OUTSIDE) {
				if (!carried.isEmpty()) player.drop(button == 0 ? carried : carried.split(1), true);
				if (button == 0) setCarried(ItemStack.EMPTY);
				return;
			}
			if (slotId < 0) return;
			Slot slot = slots.get(slotId);
			ItemStack here = slot.getItem();
			if (here.isEmpty()) {
				if (!carried.isEmpty()) setCarried(slot.safeInsert(carried, button == 0 ? carried.getCount() : 1));
			} else if (slot.mayPickup(player)) {
				if (carried.isEmpty()) setCarried(slot.safeTake(button == 0 ? here.getCount() : (here.getCount() + 1) / 2, Integer.MAX_VALUE, player));
				else if (slot.mayPlace(carried)) {
					if (ItemStack.isSameItemSameTags(here, carried)) setCarried(slot.safeInsert(carried, button == 0 ? carried.getCount() : 1));
					else if (carried.getCount() <= slot.getMaxStackSize(carried)) { ItemStack old = here; slot.set(carried); setCarried(old); }
				} else if (ItemStack.isSameItemSameTags(here, carried)) {
					ItemStack taken = slot.safeTake(here.getCount(), carried.getMaxStackSize() - carried.getCount(), player);
					carried.grow(taken.getCount());
				}
			}
			slot.setChanged();
		} else if (type == ClickType.THROW && carried.isEmpty() && slotId >= 0) {
			Slot slot = slots.get(slotId);
			ItemStack taken = slot.safeTake(button == 0 ? 1 : slot.getItem().getCount(), Integer.MAX_VALUE, player);
			if (!taken.isEmpty()) player.drop(taken, true);
		}
	}

	// the comparator reading of a container: 0 when empty, else 1 + 14 * fill ratio
	public static int getRedstoneSignalFromContainer(@Nullable Container container) {
		if (container == null) return 0;
		float fill = 0.0F;
		boolean any = false;
		for (int i = 0; i < container.getContainerSize(); i++) {
			ItemStack stack = container.getItem(i);
			if (stack.isEmpty()) continue;
			fill += (float) stack.getCount() / Math.min(container.getMaxStackSize(), stack.getMaxStackSize());
			any = true;
		}
		fill /= container.getContainerSize();
		return Mth.floor(fill * 14.0F) + (any ? 1 : 0);
	}
	public static int m_38938_(@Nullable Container container) { return getRedstoneSignalFromContainer(container); }
}
