/*
 * Narrows the entry-4 check to RAVAGING_CLAWS or ECHOING_WARD, both on AttrDisplay2Procedure's
 * list. Null gives false, and a non-player or other field shape reads ItemStack.f_41583_ instead.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class AttrDisplay3Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// False only when the item is neither of the two.
		if ((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slt ? ((Slot) _slt.get(4)).m_7993_()
				: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.RAVAGING_CLAWS.get()
				&& (entity instanceof Player _plrSlotItem1 && _plrSlotItem1.f_36096_ instanceof Supplier _splr1 && _splr1.get() instanceof Map _slt1 ? ((Slot) _slt1.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.ECHOING_WARD.get())
			return false;
		return true;
	}
}
