/*
 * Turns the af:lvl tag of the menu's slot-4 stack into label text for a screen, and a null entity
 * gives an empty string.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class LevelTextProcedure {
	/**
	 * The "af:lvl" of the stack in slot 4 of the open menu as a whole number, e.g. "2".
	 */
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// The "##" pattern has no fraction digits, so the double is rounded half-even: 2.5 shows
		// "2" and 3.5 shows "4".
		return new DecimalFormat("##").format((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl"));
	}
}
