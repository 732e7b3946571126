/*
 * Fills a two-slot material layout in a player's open menu from the item in slot 4 and its
 * "af:lvl" value. The single execute method first lifts the level of an artifact-tagged stack to 1
 * when it is 0 or below. It then walks an else-if chain of item checks, each with its own level
 * cap. The first item whose level is under its cap puts one stack of a branch-specific material
 * into slot 6 and one Items.f_42419_ stack into slot 5. When no branch matches, slots 5 and 6 are
 * both reset to the Blocks.f_50016_ item, but only if both currently hold something else.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

/**
 * Holds no fields, so all state lives in the menu slots and in the slot-4 stack's tag; calling
 * again with unchanged slots writes the same stacks again.
 */
public class MaterialItemsProcedure {
	/**
	 * Expects a Player whose open menu, f_36096_, is a Supplier returning a Map from slot index to
	 * Slot. For any other entity, or a menu of another shape, the reads fall back to
	 * ItemStack.f_41583_ and no slot in the chain below is written.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		// A null entity returns at once, before the world is consulted.
		if (entity == null)
			return;
		// Everything below runs only when world.m_5776_() returns false. Inside, the first check
		// gives any slot-4 stack in the ancient_forgemastery:artifacts tag whose "af:lvl" is 0 or
		// below the value 1 via m_128347_. For example, a stored -2 becomes 1. Because this write
		// happens first, each level cap in the chain below compares a tagged stack against at
		// least 1.
		if (!world.m_5776_()) {
			// The open menu supplies its slots as a Map keyed by slot index
			if ((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slt ? ((Slot) _slt.get(4)).m_7993_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("ancient_forgemastery:artifacts")))
					&& (entity instanceof Player _plrSlotItem1 && _plrSlotItem1.f_36096_ instanceof Supplier _splr1 && _splr1.get() instanceof Map _slt1 ? ((Slot) _slt1.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") <= 0) {
				(entity instanceof Player _plrSlotItem2 && _plrSlotItem2.f_36096_ instanceof Supplier _splr2 && _splr2.get() instanceof Map _slt2 ? ((Slot) _slt2.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128347_("af:lvl", 1);
			}
			// Each condition re-reads slot 4 through the full menu lookup and tests the item
			// before the level, so && skips the level read on a mismatch. For example, a medallion
			// stored at 0 is raised to 1 above, 1 < 3 holds, and the materials are placed. A stack
			// at or above its cap falls through the later branches to the clearing check at the
			// end.
			if ((entity instanceof Player _plrSlotItem2 && _plrSlotItem2.f_36096_ instanceof Supplier _splr2 && _splr2.get() instanceof Map _slt2 ? ((Slot) _slt2.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.COLLECTOR_MEDALLION.get()
					&& (entity instanceof Player _plrSlotItem3 && _plrSlotItem3.f_36096_ instanceof Supplier _splr3 && _splr3.get() instanceof Map _slt3 ? ((Slot) _slt3.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 3) {
				// Slot 6 gets the branch's own material. The guard repeats the menu lookup so
				// nothing is written unless the slots Map is present.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					// A new stack is built on every call and then copied with m_41777_, so no
					// ItemStack instance is ever shared between slots or between calls.
					ItemStack _setstack = new ItemStack(Items.f_42612_).m_41777_();
					// m_41764_(1) is applied to the copy before it is placed, the same as in every
					// branch.
					_setstack.m_41764_(1);
					((Slot) _slots.get(6)).m_5852_(_setstack);
					// m_38946_ is called on the menu after each single slot write, so a matching
					// branch makes two such calls, one for slot 6 and one for slot 5.
					_player.f_36096_.m_38946_();
				}
				// Slot 5 gets Items.f_42419_, which every matching branch places there; only the
				// slot-6 material differs from branch to branch.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(Items.f_42419_).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(5)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			} else if ((entity instanceof Player _plrSlotItem4 && _plrSlotItem4.f_36096_ instanceof Supplier _splr4 && _splr4.get() instanceof Map _slt4 ? ((Slot) _slt4.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.ELIXIR_OF_VITALITY.get()
					&& (entity instanceof Player _plrSlotItem5 && _plrSlotItem5.f_36096_ instanceof Supplier _splr5 && _splr5.get() instanceof Map _slt5 ? ((Slot) _slt5.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 3) {
				// Elixir branch, cap 3: the same layout as the medallion branch, except that slot
				// 6 gets Items.f_42729_.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(Items.f_42729_).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(6)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
				// Slot 5 is filled after slot 6, keeping the same order as the other branches.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(Items.f_42419_).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(5)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			} else if ((entity instanceof Player _plrSlotItem6 && _plrSlotItem6.f_36096_ instanceof Supplier _splr6 && _splr6.get() instanceof Map _slt6 ? ((Slot) _slt6.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.RAVAGING_CLAWS.get()
					&& (entity instanceof Player _plrSlotItem7 && _plrSlotItem7.f_36096_ instanceof Supplier _splr7 && _splr7.get() instanceof Map _slt7 ? ((Slot) _slt7.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 3) {
				// Claws branch, cap 3: slot 6 gets the mod's RAVAGER_HORN, the same material that
				// the shield branch uses with its higher cap.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(AncientForgemasteryModItems.RAVAGER_HORN.get()).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(6)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(Items.f_42419_).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(5)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			} else if ((entity instanceof Player _plrSlotItem8 && _plrSlotItem8.f_36096_ instanceof Supplier _splr8 && _splr8.get() instanceof Map _slt8 ? ((Slot) _slt8.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get()
					&& (entity instanceof Player _plrSlotItem9 && _plrSlotItem9.f_36096_ instanceof Supplier _splr9 && _splr9.get() instanceof Map _slt9 ? ((Slot) _slt9.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 5) {
				// Shield branch, cap 5, accepts levels up to 4. A stored 5 fails 5 < 5 and falls
				// through to the later branches.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(AncientForgemasteryModItems.RAVAGER_HORN.get()).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(6)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(Items.f_42419_).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(5)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			} else if ((entity instanceof Player _plrSlotItem10 && _plrSlotItem10.f_36096_ instanceof Supplier _splr10 && _splr10.get() instanceof Map _slt10 ? ((Slot) _slt10.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.WARPING_LANTERN.get()
					&& (entity instanceof Player _plrSlotItem11 && _plrSlotItem11.f_36096_ instanceof Supplier _splr11 && _splr11.get() instanceof Map _slt11 ? ((Slot) _slt11.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 4) {
				// Lantern branch, cap 4: a level up to 3 puts Items.f_42584_ into slot 6.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(Items.f_42584_).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(6)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(Items.f_42419_).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(5)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			} else if ((entity instanceof Player _plrSlotItem12 && _plrSlotItem12.f_36096_ instanceof Supplier _splr12 && _splr12.get() instanceof Map _slt12 ? ((Slot) _slt12.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.HOWLING_HELMET.get()
					&& (entity instanceof Player _plrSlotItem13 && _plrSlotItem13.f_36096_ instanceof Supplier _splr13 && _splr13.get() instanceof Map _slt13 ? ((Slot) _slt13.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 4) {
				// Helmet branch, cap 4, uses the mod's WOLF_FUR for slot 6.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(AncientForgemasteryModItems.WOLF_FUR.get()).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(6)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(Items.f_42419_).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(5)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			} else if ((entity instanceof Player _plrSlotItem14 && _plrSlotItem14.f_36096_ instanceof Supplier _splr14 && _splr14.get() instanceof Map _slt14 ? ((Slot) _slt14.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.ECHOING_WARD.get()
					&& (entity instanceof Player _plrSlotItem15 && _plrSlotItem15.f_36096_ instanceof Supplier _splr15 && _splr15.get() instanceof Map _slt15 ? ((Slot) _slt15.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 5) {
				// Ward branch, cap 5, uses PRIMORDIAL_SOULSTONE, while the Items.f_42747_ branch
				// below uses plain SOULSTONE.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(AncientForgemasteryModItems.PRIMORDIAL_SOULSTONE.get()).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(6)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(Items.f_42419_).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(5)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			} else if ((entity instanceof Player _plrSlotItem16 && _plrSlotItem16.f_36096_ instanceof Supplier _splr16 && _splr16.get() instanceof Map _slt16 ? ((Slot) _slt16.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == Items.f_42747_
					&& (entity instanceof Player _plrSlotItem17 && _plrSlotItem17.f_36096_ instanceof Supplier _splr17 && _splr17.get() instanceof Map _slt17 ? ((Slot) _slt17.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 1) {
				// Matches Items.f_42747_ only while its stored level is under 1, the tightest cap
				// in the chain.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(AncientForgemasteryModItems.SOULSTONE.get()).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(6)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
				// Slot 5 gets the same Items.f_42419_ stack here as in every other branch.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(Items.f_42419_).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(5)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			} else if ((entity instanceof Player _plrSlotItem18 && _plrSlotItem18.f_36096_ instanceof Supplier _splr18 && _splr18.get() instanceof Map _slt18 ? ((Slot) _slt18.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get()
					&& (entity instanceof Player _plrSlotItem19 && _plrSlotItem19.f_36096_ instanceof Supplier _splr19 && _splr19.get() instanceof Map _slt19 ? ((Slot) _slt19.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 3) {
				// Gauntlet branch, cap 3, uses the mod's IRON_ROOTS for slot 6.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(AncientForgemasteryModItems.IRON_ROOTS.get()).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(6)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(Items.f_42419_).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(5)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			} else if ((entity instanceof Player _plrSlotItem20 && _plrSlotItem20.f_36096_ instanceof Supplier _splr20 && _splr20.get() instanceof Map _slt20 ? ((Slot) _slt20.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.ENCHANTING_TOME.get()
					&& (entity instanceof Player _plrSlotItem21 && _plrSlotItem21.f_36096_ instanceof Supplier _splr21 && _splr21.get() instanceof Map _slt21 ? ((Slot) _slt21.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 4) {
				// Tome branch, cap 4, uses Items.f_151049_ for slot 6.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(Items.f_151049_).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(6)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(Items.f_42419_).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(5)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			} else if ((entity instanceof Player _plrSlotItem22 && _plrSlotItem22.f_36096_ instanceof Supplier _splr22 && _splr22.get() instanceof Map _slt22 ? ((Slot) _slt22.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.SPECTRAL_BOOTS.get()
					&& (entity instanceof Player _plrSlotItem23 && _plrSlotItem23.f_36096_ instanceof Supplier _splr23 && _splr23.get() instanceof Map _slt23 ? ((Slot) _slt23.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") < 3) {
				// Boots branch, cap 3, uses Items.f_42714_. This is the last item test before the
				// clearing branch.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(Items.f_42714_).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(6)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(Items.f_42419_).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(5)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			} else if ((entity instanceof Player _plrSlotItem24 && _plrSlotItem24.f_36096_ instanceof Supplier _splr24 && _splr24.get() instanceof Map _slt24 ? ((Slot) _slt24.get(5)).m_7993_() : ItemStack.f_41583_).m_41720_() != Blocks.f_50016_.m_5456_()
					&& (entity instanceof Player _plrSlotItem25 && _plrSlotItem25.f_36096_ instanceof Supplier _splr25 && _splr25.get() instanceof Map _slt25 ? ((Slot) _slt25.get(6)).m_7993_() : ItemStack.f_41583_).m_41720_() != Blocks.f_50016_.m_5456_()) {
				// Reached when slot 4 matched no branch, or when its level had reached that
				// branch's cap. It runs only if slots 5 and 6 each hold an item other than the
				// Blocks.f_50016_ item. If just one of them is filled, both are left unchanged.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(6)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
				// Slot 5 is reset after slot 6, in the same order in which the branches fill them.
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _supplier && _supplier.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
					_setstack.m_41764_(1);
					((Slot) _slots.get(5)).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			}
		}
	}
}
