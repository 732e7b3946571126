// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

// rows * 9 container slots, then the player's main inventory and hotbar
public class ChestMenu extends AbstractContainerMenu {
	private final Container container;
	private final int containerRows;

	/**
	 * Unlike the game, does not check that the container has at least rows * 9 slots before adding
	 * them.
	 */
	public ChestMenu(MenuType<?> type, int containerId, Inventory inventory, Container container, int rows) {
		super(type, containerId);
		this.container = container;
		this.containerRows = rows;
		container.startOpen(inventory.player);
		int top = (rows - 4) * 18;
		for (int row = 0; row < rows; row++) for (int col = 0; col < 9; col++) addSlot(new Slot(container, col + row * 9, 8 + col * 18, 18 + row * 18));
		for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 103 + row * 18 + top));
		for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, 8 + col * 18, 161 + top));
	}

	public static ChestMenu threeRows(int containerId, Inventory inventory) { return new ChestMenu(MenuType.GENERIC_9x3, containerId, inventory, new SimpleContainer(27), 3); }
	public static ChestMenu m_39255_(int containerId, Inventory inventory) { return threeRows(containerId, inventory); }
	public static ChestMenu threeRows(int containerId, Inventory inventory, Container container) { return new ChestMenu(MenuType.GENERIC_9x3, containerId, inventory, container, 3); }


	@Override public boolean m_6875_(Player player) { return container.stillValid(player); }

	@Override
	public ItemStack m_7648_(Player player, int index) {
		Slot slot = slots.get(index);
		if (!slot.hasItem()) return ItemStack.EMPTY;
		ItemStack stack = slot.getItem(), before = stack.copy();
		int own = containerRows * 9;
		if (index < own ? !moveItemStackTo(stack, own, slots.size(), true) : !moveItemStackTo(stack, 0, own, false)) return ItemStack.EMPTY;
		if (stack.isEmpty()) slot.set(ItemStack.EMPTY); else slot.setChanged();
		return before;
	}

	@Override public void m_6877_(Player player) { super.m_6877_(player); container.stopOpen(player); }
}
