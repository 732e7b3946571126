// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

// two input slots (0, 1), a result slot (2), then the player's main inventory (3-29) and hotbar (30-38);
// any change of the inputs computes the result again
public abstract class ItemCombinerMenu extends AbstractContainerMenu {
	protected final SimpleContainer inputSlots = new SimpleContainer(2);
	protected final SimpleContainer resultSlots = new SimpleContainer(1);
	protected final ContainerLevelAccess access;
	protected final Player player;

	public ItemCombinerMenu(MenuType<?> type, int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(type, containerId);
		this.access = access;
		this.player = inventory.player;
		inputSlots.addListener(this::slotsChanged);
		// Slot count and positions are fixed here, whereas Minecraft 1.20.1 builds the input slots
		// from a slot definition that each subclass supplies, such as three inputs for the
		// smithing table.
		addSlot(new Slot(inputSlots, 0, 27, 47));
		addSlot(new Slot(inputSlots, 1, 76, 47));
		addSlot(new Slot(resultSlots, 0, 134, 47) {
			@Override public boolean m_5857_(ItemStack stack) { return false; }
			@Override public boolean m_8010_(Player p) { return ItemCombinerMenu.this.mayPickup(p, hasItem()); }
			@Override public void m_142406_(Player p, ItemStack stack) { ItemCombinerMenu.this.onTake(p, stack); }
		});
		for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
		for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, 8 + col * 18, 142));
	}

	protected abstract boolean mayPickup(Player player, boolean hasStack);
	protected abstract void onTake(Player player, ItemStack stack);
	protected abstract boolean isValidBlock(BlockState state);
	public abstract void createResult();

	@Override public void m_6199_(Container container) { super.m_6199_(container); if (container == inputSlots) createResult(); }
	@Override public void m_6877_(Player player) { super.m_6877_(player); access.execute((level, pos) -> clearContainer(player, inputSlots)); }
	@Override public boolean m_6875_(Player player) {
		return access.evaluate((level, pos) -> isValidBlock(level.getBlockState(pos)) && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0, true);
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		Slot slot = slots.get(index);
		if (!slot.hasItem()) return ItemStack.EMPTY;
		ItemStack stack = slot.getItem(), before = stack.copy();
		// Unlike Minecraft, shift-clicking the result here moves it without calling the slot's
		// onQuickCraft.
		if (index == 2) { if (!moveItemStackTo(stack, 3, 39, true)) return ItemStack.EMPTY; }
		else if (index < 2) { if (!moveItemStackTo(stack, 3, 39, false)) return ItemStack.EMPTY; }
		else if (!moveItemStackTo(stack, 0, 2, false) && !moveItemStackTo(stack, index < 30 ? 30 : 3, index < 30 ? 39 : 30, false)) return ItemStack.EMPTY;
		if (stack.isEmpty()) slot.set(ItemStack.EMPTY); else slot.setChanged();
		if (stack.getCount() == before.getCount()) return ItemStack.EMPTY;
		slot.onTake(player, stack);
		return before;
	}
}
