/*
 * Uses the same slot lookup as HHLvlBaseProcedure but succeeds only when the helmet's af:lvl
 * equals exactly 4. For any given stack, at most one of the two checks can be true. A null entity
 * returns false.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class HHLvlMaxProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// A level above 4 or below 4 makes both checks false. With a fallback stack, the &&
		// short-circuits before the tag is read.
		return (entity instanceof Player _plrCldRem4 && _plrCldRem4.f_36096_ instanceof Supplier _slots4 && _slots4.get() instanceof Map _itms4
				? ((Slot) _itms4.get(4)).m_7993_()
				: ItemStack.f_41583_).m_41720_()
				== AncientForgemasteryModItems.HOWLING_HELMET.get()
						&& ((entity instanceof Player _plrCldRem5 && _plrCldRem5.f_36096_ instanceof Supplier _slots5 && _slots5.get() instanceof Map _itms5
								? ((Slot) _itms5.get(4)).m_7993_()
								: ItemStack.f_41583_)
								.m_41784_().m_128459_("af:lvl") == 4);
	}
}
