/*
 * Decides whether the altar screen shows the shield's max-level panel, from the stack in the open
 * menu's slot 4.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * True when slot 4 holds the shield at exactly its cap of 5, so the max panel shows.
 */
public class SOVLvlMaxProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// An exact match on the stored double. 5 passes, 4 goes to SOVLvlBaseProcedure, and a
		// value such as 6 shows neither panel. A player without the altar menu has the fallback
		// stack read instead.
		if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get()
				&& (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") == 5) {
			return true;
		}
		return false;
	}
}
