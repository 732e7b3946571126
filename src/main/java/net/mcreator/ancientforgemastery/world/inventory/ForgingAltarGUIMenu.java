/*
 * Binds the altar block's item handler to a container menu and exposes a small map of chosen slots
 * through get(), which the screen procedures read from the player's current menu. The constructor
 * fixes the slot order: the altar slot first, then two display slots backed by a handler owned by
 * the menu, then 27 inventory slots and 9 hotbar slots. A per-player tick hook keeps the display
 * slots in step while the menu is open.
 */
package net.mcreator.ancientforgemastery.world.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModMenus;
import net.mcreator.ancientforgemastery.procedures.MaterialItemsProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * The altar's menu. Procedures reach its slots through get() under keys 4, 5 and 6: 4 is the
 * altar's own slot 4, 5 and 6 show the upgrade materials. The player's inventory and hotbar follow.
 */
@Mod.EventBusSubscriber
public class ForgingAltarGUIMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
	/**
	 * Static, so one map serves every instance of this menu.
	 */
	public final static HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	/**
	 * Replaced by the altar's item handler when the altar is found; a loose handler otherwise.
	 */
	private IItemHandler internal = new ItemStackHandler(7);
	/**
	 * Belongs to this menu only, so the shown materials never end up in the altar or its drops.
	 */
	private final IItemHandler display = new ItemStackHandler(7);
	/**
	 * Keys are the handler slot numbers 4, 5 and 6, not the menu indices. Their menu indices are
	 * 0, 1 and 2.
	 */
	private final Map<Integer, Slot> customSlots = new HashMap<>();
	/**
	 * Stays null when no position came in, which keeps the menu valid with no distance check.
	 */
	private BlockEntity boundBlockEntity = null;

	/**
	 * The client's constructor: the altar's position comes in the buffer written when the menu was
	 * opened.
	 */
	public ForgingAltarGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		this(id, inv, extraData != null ? extraData.readBlockPos() : null);
	}

	public ForgingAltarGUIMenu(int id, Inventory inv, @Nullable BlockPos pos) {
		super(AncientForgemasteryModMenus.FORGING_ALTAR_GUI.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		if (pos != null) {
			this.x = pos.getX();
			this.y = pos.getY();
			this.z = pos.getZ();
			// The altar's handler must be swapped in before the slots are built, because each
			// SlotItemHandler keeps the handler it was given.
			this.boundBlockEntity = this.world.getBlockEntity(pos);
			if (this.boundBlockEntity != null)
				this.boundBlockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> this.internal = capability);
		}
		// Menu index 0 shows handler slot 4 at 29, 44. When no altar was found, it shows slot 4 of
		// the loose seven-slot handler.
		this.customSlots.put(4, this.addSlot(new SlotItemHandler(internal, 4, 29, 44)));
		// Both overrides answer false for any player and any stack. This slot and slot 6 therefore
		// only display what is put into the display handler.
		this.customSlots.put(5, this.addSlot(new SlotItemHandler(display, 5, -52, 27) {
			@Override
			public boolean m_8010_(Player player) {
				return false;
			}

			@Override
			public boolean m_5857_(ItemStack stack) {
				return false;
			}
		}));
		this.customSlots.put(6, this.addSlot(new SlotItemHandler(display, 6, -52, 48) {
			@Override
			public boolean m_8010_(Player player) {
				return false;
			}

			@Override
			public boolean m_5857_(ItemStack stack) {
				return false;
			}
		}));
		// Menu indices 3 to 29 take inventory slots 9 to 35, in three rows of nine starting at y
		// 112. Indices 30 to 38 take hotbar slots 0 to 8 at y 170.
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.addSlot(new Slot(inv, sj + (si + 1) * 9, 8 + sj * 18, 112 + si * 18));
		for (int si = 0; si < 9; ++si)
			this.addSlot(new Slot(inv, si, 8 + si * 18, 170));
	}

	@Override
	public boolean m_6875_(Player player) {
		// Open while the altar stands and the player is within reach of it.
		return this.boundBlockEntity == null || Container.stillValidBlockEntity(this.boundBlockEntity, player);
	}

	/**
	 * Shift-click moves the stack in slot 4 to the inventory, and an inventory stack into slot 4.
	 * The two material slots (menu indices 1 and 2) move nothing.
	 */
	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		Slot slot = this.slots.get(index);
		if (index == 1 || index == 2 || !slot.hasItem())
			return ItemStack.EMPTY;
		ItemStack stack = slot.getItem();
		ItemStack copy = stack.copy();
		// From index 0, the stack goes to indices 3 through the end, filled from the last slot
		// backwards, so the hotbar is tried first. Any other index tries only index 0. Example: an
		// inventory stack that the altar slot refuses, or finds full, returns EMPTY and moves
		// nothing.
		if (index == 0 ? !this.moveItemStackTo(stack, 3, this.slots.size(), true) : !this.moveItemStackTo(stack, 0, 1, false))
			return ItemStack.EMPTY;
		// A source slot that was emptied is set to EMPTY explicitly. A partly moved stack just
		// marks the slot as changed.
		if (stack.isEmpty())
			slot.set(ItemStack.EMPTY);
		else
			slot.setChanged();
		return copy;
	}

	@Override
	public Map<Integer, Slot> get() {
		return customSlots;
	}

	/**
	 * While the menu is open, the material slots follow the item in slot 4 (the procedure acts on
	 * the server only).
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		Player entity = event.player;
		// Fires for every player on both sides, but only players whose current menu is this one
		// reach the procedure.
		if (event.phase == TickEvent.Phase.END && entity.containerMenu instanceof ForgingAltarGUIMenu)
			MaterialItemsProcedure.execute(entity.level(), entity);
	}
}
