/*
 * Reports true when the player's open menu exposes a slot map whose slot 4 holds an enchanting
 * tome with an "af:lvl" below 4. A missing or 0 level also passes.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ETLvlBaseProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// A non-player, or a menu that isn't a Supplier of a Map, falls back to the empty stack,
		// which fails the tome test.
		if ((((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof Supplier _current && _current.get() instanceof Map _slots ? (((Slot) _slots.get(4)).m_7993_()) : ItemStack.f_41583_)
				.m_41720_() == AncientForgemasteryModItems.ENCHANTING_TOME.get()
				&& (((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof Supplier _current && _current.get() instanceof Map _slots ? (((Slot) _slots.get(4)).m_7993_()) : ItemStack.f_41583_)
						.m_41784_().m_128459_("af:lvl") < 4))) {
			return true;
		}
		return false;
	}
}
