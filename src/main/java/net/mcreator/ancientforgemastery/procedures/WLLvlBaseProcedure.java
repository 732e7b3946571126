/*
 * Reports whether the item under key 4 of the player's open menu is a warping lantern whose af:lvl
 * is below 4, so levels 0 to 3 pass.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class WLLvlBaseProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Non-player entities, and menus that are not a Supplier returning a Map, read an empty
		// stack, which never matches and gives false.
		if ((((entity instanceof Player _plr0 && _plr0.f_36096_ instanceof Supplier _splr1
				&& _splr1.get() instanceof Map _inv2) ? ((Slot) _inv2.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.WARPING_LANTERN.get())
				&& (((entity instanceof Player _plr3 && _plr3.f_36096_ instanceof Supplier _splr4
						&& _splr4.get() instanceof Map _inv5) ? ((Slot) _inv5.get(4)).m_7993_() : ItemStack.f_41583_))
						.m_41784_().m_128459_("af:lvl") < 4) {
			return true;
		}
		return false;
	}
}
