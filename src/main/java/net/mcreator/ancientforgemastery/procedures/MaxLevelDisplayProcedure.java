/*
 * Reports whether the stack in slot 4 of the player's open menu sits exactly at the level cap for
 * its item group. It uses the same groups and caps (1, 3, 4, 5) as MaterialsDisplayProcedure, so
 * for a listed item with a positive level below or at its cap, one of the two returns true. The
 * stack is fetched the same way in each test, with ItemStack.f_41583_ as the fallback for
 * non-players. Groups are tried in order, and the first match returns true.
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

public class MaxLevelDisplayProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Items.f_42747_ counts as maxed only when its value is exactly 1, since the comparison is
		// == on the number.
		if ((entity instanceof Player _plr0 && _plr0.f_36096_ instanceof Supplier _slotSup2
				&& _slotSup2.get() instanceof Map _slots2 ? ((Slot) _slots2.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == Items.f_42747_
				&& (entity instanceof Player _plr3 && _plr3.f_36096_ instanceof Supplier _slotSup5
						&& _slotSup5.get() instanceof Map _slots5 ? ((Slot) _slots5.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") == 1) {
			return true;
		} else if (!((entity instanceof Player _plr6 && _plr6.f_36096_ instanceof Supplier _slotSup8
				&& _slotSup8.get() instanceof Map _slots8 ? ((Slot) _slots8.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.COLLECTOR_MEDALLION
						.get()
				&& (entity instanceof Player _plr9 && _plr9.f_36096_ instanceof Supplier _slotSup11
						&& _slotSup11.get() instanceof Map _slots11 ? ((Slot) _slots11.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.ELIXIR_OF_VITALITY
								.get()
				&& (entity instanceof Player _plr12 && _plr12.f_36096_ instanceof Supplier _slotSup14
						&& _slotSup14.get() instanceof Map _slots14 ? ((Slot) _slots14.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.RAVAGING_CLAWS
								.get()
				&& (entity instanceof Player _plr15 && _plr15.f_36096_ instanceof Supplier _slotSup17
						&& _slotSup17.get() instanceof Map _slots17 ? ((Slot) _slots17.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.IRONBOUND_GAUNTLET
								.get()
				&& (entity instanceof Player _plr18 && _plr18.f_36096_ instanceof Supplier _slotSup20
						&& _slotSup20.get() instanceof Map _slots20 ? ((Slot) _slots20.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.SPECTRAL_BOOTS
								.get()
				|| (entity instanceof Player _plr21 && _plr21.f_36096_ instanceof Supplier _slotSup23
						&& _slotSup23.get() instanceof Map _slots23 ? ((Slot) _slots23.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") != 3)) {
			// By precedence the negated condition reads !(A && B && C && D && E || lvl != 3),
			// which equals "the stack is one of the five items and lvl == 3". So SPECTRAL_BOOTS at
			// 3 returns true here, while at 2 the chain moves on.
			return true;
		} else if (!((entity instanceof Player _plr24 && _plr24.f_36096_ instanceof Supplier _slotSup26
				&& _slotSup26.get() instanceof Map _slots26 ? ((Slot) _slots26.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.WARPING_LANTERN
						.get()
				&& (entity instanceof Player _plr27 && _plr27.f_36096_ instanceof Supplier _slotSup29
						&& _slotSup29.get() instanceof Map _slots29 ? ((Slot) _slots29.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.HOWLING_HELMET
								.get()
				&& (entity instanceof Player _plr30 && _plr30.f_36096_ instanceof Supplier _slotSup32
						&& _slotSup32.get() instanceof Map _slots32 ? ((Slot) _slots32.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.ENCHANTING_TOME
								.get()
				|| (entity instanceof Player _plr33 && _plr33.f_36096_ instanceof Supplier _slotSup35
						&& _slotSup35.get() instanceof Map _slots35 ? ((Slot) _slots35.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") != 4)) {
			// Same negated form for the cap-4 group: true only when WARPING_LANTERN,
			// HOWLING_HELMET or ENCHANTING_TOME has a value of exactly 4.
			return true;
		} else if (!((entity instanceof Player _plr36 && _plr36.f_36096_ instanceof Supplier _slotSup38
				&& _slotSup38.get() instanceof Map _slots38 ? ((Slot) _slots38.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.SHIELD_OF_VINDICATION
						.get()
				&& (entity instanceof Player _plr39 && _plr39.f_36096_ instanceof Supplier _slotSup41
						&& _slotSup41.get() instanceof Map _slots41 ? ((Slot) _slots41.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() != AncientForgemasteryModItems.ECHOING_WARD
								.get()
				|| (entity instanceof Player _plr42 && _plr42.f_36096_ instanceof Supplier _slotSup44
						&& _slotSup44.get() instanceof Map _slots44 ? ((Slot) _slots44.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") != 5)) {
			// Cap-5 group: true only when SHIELD_OF_VINDICATION or ECHOING_WARD has exactly 5.
			return true;
		}
		// A value above or below the exact cap gives false (3.5 for the cap-3 group, for example),
		// as does an unlisted item.
		return false;
	}
}
