/*
 * Performs the same entry-4 check as AttrDisplay1Procedure, narrowed to eight mod items. It drops
 * ELIXIR_OF_VITALITY, ENCHANTING_TOME and Items.f_42747_, so for the same slot contents a true
 * here means a true there. A null entity gives false, and a non-player or a field of another shape
 * falls back to ItemStack.f_41583_.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class AttrDisplay2Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// An ENCHANTING_TOME in entry 4 passes every inequality here and returns false, although
		// AttrDisplay1Procedure returns true for it.
		if ((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slt ? ((Slot) _slt.get(4)).m_7993_()
				: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.COLLECTOR_MEDALLION.get()
				&& (entity instanceof Player _plrSlotItem1 && _plrSlotItem1.f_36096_ instanceof Supplier _splr1 && _splr1.get() instanceof Map _slt1 ? ((Slot) _slt1.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.HOWLING_HELMET.get()
				&& (entity instanceof Player _plrSlotItem2 && _plrSlotItem2.f_36096_ instanceof Supplier _splr2 && _splr2.get() instanceof Map _slt2 ? ((Slot) _slt2.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.WARPING_LANTERN.get()
				&& (entity instanceof Player _plrSlotItem3 && _plrSlotItem3.f_36096_ instanceof Supplier _splr3 && _splr3.get() instanceof Map _slt3 ? ((Slot) _slt3.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.RAVAGING_CLAWS.get()
				&& (entity instanceof Player _plrSlotItem4 && _plrSlotItem4.f_36096_ instanceof Supplier _splr4 && _splr4.get() instanceof Map _slt4 ? ((Slot) _slt4.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get()
				&& (entity instanceof Player _plrSlotItem5 && _plrSlotItem5.f_36096_ instanceof Supplier _splr5 && _splr5.get() instanceof Map _slt5 ? ((Slot) _slt5.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.ECHOING_WARD.get()
				&& (entity instanceof Player _plrSlotItem6 && _plrSlotItem6.f_36096_ instanceof Supplier _splr6 && _splr6.get() instanceof Map _slt6 ? ((Slot) _slt6.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get()
				&& (entity instanceof Player _plrSlotItem7 && _plrSlotItem7.f_36096_ instanceof Supplier _splr7 && _splr7.get() instanceof Map _slt7 ? ((Slot) _slt7.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.SPECTRAL_BOOTS.get())
			return false;
		// Reached when any of the eight items matches, for instance ECHOING_WARD, which all four
		// AttrDisplay procedures accept.
		return true;
	}
}
