/*
 * Returns true when slot 4 of the player's open menu holds an ironbound gauntlet whose level tag
 * is below 3.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class IGLvlBaseProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// This is false for non-players and for menus that expose no slot map. A missing level tag
		// reads as 0, so an unlevelled gauntlet counts as below 3.
		return (entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slt ? ((Slot) _slt.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get()
				&& ((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slt ? ((Slot) _slt.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 3);
	}
}
