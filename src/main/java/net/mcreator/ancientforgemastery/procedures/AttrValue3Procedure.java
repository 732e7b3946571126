/*
 * Builds the third attribute value text for the item in slot 4 of the player's open menu. Only
 * Ravaging Claws and Echoing Ward have a third value, so any other item, a null entity or a level
 * not above zero yields an empty string.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class AttrValue3Procedure {
	public static String execute(Entity entity) {
		String attr = "";
		if (entity == null)
			return attr;
		double multiplier_value = 0;
		// Level of the item in slot 4 of the open menu
		multiplier_value = (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl");
		// The level must be positive before either item is checked.
		if (multiplier_value > 0) {
			if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.RAVAGING_CLAWS.get()) {
				// Ravaging Claws: 90 - 10 * level seconds, so level 1 shows "80s" and level 3
				// shows "60s".
				attr = new DecimalFormat("##s").format(90 - (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") * 10);
			} else if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.ECHOING_WARD.get()) {
				// Echoing Ward: 15 + 5 * level seconds, so level 2 shows "25s".
				attr = new DecimalFormat("##s").format(15 + (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") * 5);
			}
		}
		return attr;
	}
}
