/*
 * Builds the fourth attribute value text, which only Echoing Ward has, from the af:lvl value of
 * the stack in slot 4 of the player's open menu; any other case returns an empty string.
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

public class AttrValue4Procedure {
	public static String execute(Entity entity) {
		String attr = "";
		if (entity == null)
			return attr;
		double multiplier_value = 0;
		// Level of the item in slot 4 of the open menu
		multiplier_value = (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl");
		// Both conditions must hold, so a positive level on any other item still returns an empty
		// string.
		if (multiplier_value > 0 && (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.ECHOING_WARD.get()) {
			// 85 - 5 * level seconds: level 1 gives "80s" and level 3 gives "70s".
			attr = new DecimalFormat("##s")
					.format(85 - (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") * 5);
		}
		return attr;
	}
}
