// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

// the player's own menu: 0 craft result, 1-4 crafting grid, 5-8 armor (head first), 9-35 main, 36-44 hotbar, 45 off hand
public class InventoryMenu extends AbstractContainerMenu {
	private static final EquipmentSlot[] ARMOR = { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET };
	private final TransientCraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);
	private final SimpleContainer resultSlots = new SimpleContainer(1); // the stand-in knows no recipes, so it stays empty
	private final Player owner;

	/**
	 * The active flag is ignored here; the game keeps it in a public final field.
	 */
	public InventoryMenu(Inventory inventory, boolean active, Player owner) {
		super(null, 0);
		this.owner = owner;
		addSlot(new Slot(resultSlots, 0, 154, 28) { @Override public boolean m_5857_(ItemStack stack) { return false; } });
		for (int i = 0; i < 4; i++) addSlot(new Slot(craftSlots, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
		for (int i = 0; i < 4; i++) {
			EquipmentSlot slot = ARMOR[i];
			// There is no mayPickup override, so armor with the curse of binding can be taken off
			// here, while the game keeps it on a player who is not in creative mode.
			addSlot(new Slot(inventory, 39 - i, 8, 8 + i * 18) {
				@Override public int m_6641_() { return 1; }
				@Override public boolean m_5857_(ItemStack stack) { return stack.canEquip(slot, owner); }
			});
		}
		for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
		for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, 8 + col * 18, 142));
		addSlot(new Slot(inventory, 40, 77, 62));
	}

	public CraftingContainer getCraftSlots() { return craftSlots; }
	public CraftingContainer m_39730_() { return getCraftSlots(); }

	@Override public boolean m_6875_(Player player) { return true; }

	@Override
	public ItemStack m_7648_(Player player, int index) {
		Slot slot = slots.get(index);
		if (!slot.hasItem()) return ItemStack.EMPTY;
		ItemStack stack = slot.getItem(), before = stack.copy();
		EquipmentSlot target = Mob.getEquipmentSlotForItem(stack);
		if (index == 0) { if (!moveItemStackTo(stack, 9, 45, true)) return ItemStack.EMPTY; }
		else if (index < 9) { if (!moveItemStackTo(stack, 9, 45, false)) return ItemStack.EMPTY; }
		else if (target.getType() == EquipmentSlot.Type.ARMOR && !slots.get(8 - target.getIndex()).hasItem()) { int to = 8 - target.getIndex(); if (!moveItemStackTo(stack, to, to + 1, false)) return ItemStack.EMPTY; }
		else if (target == EquipmentSlot.OFFHAND && !slots.get(45).hasItem()) { if (!moveItemStackTo(stack, 45, 46, false)) return ItemStack.EMPTY; }
		else if (index < 36) { if (!moveItemStackTo(stack, 36, 45, false)) return ItemStack.EMPTY; }
		else if (index < 45) { if (!moveItemStackTo(stack, 9, 36, false)) return ItemStack.EMPTY; }
		else if (!moveItemStackTo(stack, 9, 45, false)) return ItemStack.EMPTY;
		if (stack.isEmpty()) slot.set(ItemStack.EMPTY); else slot.setChanged();
		if (stack.getCount() == before.getCount()) return ItemStack.EMPTY;
		slot.onTake(player, stack);
		return before;
	}

	@Override
	public void m_6877_(Player player) {
		super.m_6877_(player);
		resultSlots.clearContent();
		if (!player.level().isClientSide()) clearContainer(player, craftSlots);
	}
}
