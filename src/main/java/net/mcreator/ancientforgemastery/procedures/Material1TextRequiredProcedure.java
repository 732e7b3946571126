/*
 * Builds the required-amount text shown alongside the count text. It reads af:lvl from the item in
 * slot 4 of the open menu and returns that value plus 2 after a slash, or an empty string when the
 * value is not positive or the entity is null.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class Material1TextRequiredProcedure {

	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// Shows "/" followed by the "af:lvl" value of the item in menu slot 4, plus 2
		if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") > 0) {
			// An af:lvl of 5 yields "/7"; a non-player entity falls back to the ItemStack constant
			// instead of a menu slot.
			return ("" + new DecimalFormat("/##")
					.format((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_()
							.m_128459_("af:lvl") + 2));
		}
		return "";
	}
}
