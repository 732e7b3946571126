/*
 * Reports whether a player's open menu, exposed as a Supplier of a slot Map, holds the item
 * Items.f_42747_ in slot 4 with an af:lvl tag value of exactly 1.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class TOULvlMaxProcedure {

	public static boolean execute(Entity entity) {
		
		if (entity == null) {
			return false;
		}
		// Any other entity or menu falls back to the empty stack and yields false; a missing
		// af:lvl reads as 0.
		if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slots && _slots.get() instanceof Map _slotMap ? ((Slot) _slotMap.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == Items.f_42747_
				&& (entity instanceof Player _plrCldCheck3 && _plrCldCheck3.f_36096_ instanceof Supplier _slots3 && _slots3.get() instanceof Map _slotMap3
						? ((Slot) _slotMap3.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") == 1) {
			return true;
		}
		return false;
	}
}
