/*
 * Returns true only when the slot 4 stack is RAVAGING_CLAWS whose "af:lvl" equals exactly 3, the
 * cap at which RCLvlBaseProcedure stops returning true. For that item, at most one of the two
 * procedures holds at a time.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class RCLvlMaxProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Exact equality on the number means a value of 4 or 2.5 gives false here. 2.5 still
		// passes RCLvlBaseProcedure.
		if ((entity instanceof Player _plr0 && _plr0.f_36096_ instanceof Supplier _slotSup2
				&& _slotSup2.get() instanceof Map _slots2 ? ((Slot) _slots2.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.RAVAGING_CLAWS
						.get()
				&& (entity instanceof Player _plr3 && _plr3.f_36096_ instanceof Supplier _slotSup5
						&& _slotSup5.get() instanceof Map _slots5 ? ((Slot) _slots5.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") == 3) {
			return true;
		}
		return false;
	}
}
