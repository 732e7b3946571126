/*
 * Returns true only when the stack in entry 4 of the player's f_36096_ field holds one of eleven
 * items: ten from AncientForgemasteryModItems plus Items.f_42747_. The field is read only when it
 * is a Supplier whose value is a Map. For a non-player or a field of another shape,
 * ItemStack.f_41583_ is checked in its place, and a null entity gives false. The list contains
 * every item AttrDisplay2Procedure accepts, plus ELIXIR_OF_VITALITY, ENCHANTING_TOME and
 * Items.f_42747_.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class AttrDisplay1Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Each comparison redoes the pattern match and reads entry 4 afresh. The key is the boxed
		// Integer 4, and its value is cast to Slot before m_7993_ yields the stack. Because the
		// terms are joined inequalities, false needs the item to differ from all eleven.
		if ((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slt ? ((Slot) _slt.get(4)).m_7993_()
				: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.COLLECTOR_MEDALLION.get()
				&& (entity instanceof Player _plrSlotItem1 && _plrSlotItem1.f_36096_ instanceof Supplier _splr1 && _splr1.get() instanceof Map _slt1 ? ((Slot) _slt1.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.ELIXIR_OF_VITALITY.get()
				&& (entity instanceof Player _plrSlotItem2 && _plrSlotItem2.f_36096_ instanceof Supplier _splr2 && _splr2.get() instanceof Map _slt2 ? ((Slot) _slt2.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.HOWLING_HELMET.get()
				&& (entity instanceof Player _plrSlotItem3 && _plrSlotItem3.f_36096_ instanceof Supplier _splr3 && _splr3.get() instanceof Map _slt3 ? ((Slot) _slt3.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.WARPING_LANTERN.get()
				&& (entity instanceof Player _plrSlotItem4 && _plrSlotItem4.f_36096_ instanceof Supplier _splr4 && _splr4.get() instanceof Map _slt4 ? ((Slot) _slt4.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.RAVAGING_CLAWS.get()
				&& (entity instanceof Player _plrSlotItem5 && _plrSlotItem5.f_36096_ instanceof Supplier _splr5 && _splr5.get() instanceof Map _slt5 ? ((Slot) _slt5.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get()
				&& (entity instanceof Player _plrSlotItem6 && _plrSlotItem6.f_36096_ instanceof Supplier _splr6 && _splr6.get() instanceof Map _slt6 ? ((Slot) _slt6.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.ECHOING_WARD.get()
				&& (entity instanceof Player _plrSlotItem7 && _plrSlotItem7.f_36096_ instanceof Supplier _splr7 && _splr7.get() instanceof Map _slt7 ? ((Slot) _slt7.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() != Items.f_42747_
				&& (entity instanceof Player _plrSlotItem8 && _plrSlotItem8.f_36096_ instanceof Supplier _splr8 && _splr8.get() instanceof Map _slt8 ? ((Slot) _slt8.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get()
				&& (entity instanceof Player _plrSlotItem9 && _plrSlotItem9.f_36096_ instanceof Supplier _splr9 && _splr9.get() instanceof Map _slt9 ? ((Slot) _slt9.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.ENCHANTING_TOME.get()
				&& (entity instanceof Player _plrSlotItem10 && _plrSlotItem10.f_36096_ instanceof Supplier _splr10 && _splr10.get() instanceof Map _slt10 ? ((Slot) _slt10.get(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.SPECTRAL_BOOTS.get())
			return false;
		// Reached when the item equals any listed entry, for example RAVAGING_CLAWS or
		// Items.f_42747_.
		return true;
	}
}
