/*
 * Tells whether the boots in slot 4 of the player's open menu can still be upgraded: true only for
 * spectral boots whose af:lvl is below 3. For a non-player, or when f_36096_ is not a Supplier
 * giving a Map of slots, the empty stack is checked instead and the result is false.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SBLvlBaseProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Slot 4 of the open menu holds the boots being upgraded
		if (((((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slots && _slots.get() instanceof Map _map) ? ((Slot) _map.get(4)).m_7993_()
				: ItemStack.f_41583_)).m_41720_() == AncientForgemasteryModItems.SPECTRAL_BOOTS.get())
				&& (((((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slots && _slots.get() instanceof Map _map) ? ((Slot) _map.get(4)).m_7993_()
						: ItemStack.f_41583_)).m_41784_().m_128459_("af:lvl")) < 3)) {
			return true;
		}
		return false;
	}
}
