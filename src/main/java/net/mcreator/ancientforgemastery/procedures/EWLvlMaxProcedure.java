/*
 * Returns true when slot 4 of the player's open menu, reached through a Supplier of a slot Map,
 * holds the echoing ward with af:lvl exactly 5. Non-players and menus without that slot map give
 * false; levels above 5 fail both this and the below-5 check.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class EWLvlMaxProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return ((entity instanceof Player _plr && _plr.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots
				? ((Slot) _slots.get(4)).getItem()
				: ItemStack.EMPTY).getItem() == AncientForgemasteryModItems.ECHOING_WARD.get()
				&& (entity instanceof Player _plr && _plr.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots
						? ((Slot) _slots.get(4)).getItem()
						: ItemStack.EMPTY).getOrCreateTag().getDouble("af:lvl") == 5);
	}
}
