/*
 * Builds the second attribute value text for the item in slot 4 of a player's open menu. It
 * returns an empty string when the entity is null, the level is not above zero, or the item
 * matches none of the branches. Each branch matches one item, applies a linear formula to its
 * af:lvl value and formats the result with a DecimalFormat pattern. A literal prefix or suffix in
 * that pattern marks the unit, such as x, s or +.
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

public class AttrValue2Procedure {
	public static String execute(Entity entity) {
		String attr = "";
		if (entity == null)
			return attr;
		// Only gates the branches below; each branch reads the level again from the same slot
		// instead of reusing this variable.
		double multiplier_value = 0;
		// Level of the item in slot 4 of the open menu
		multiplier_value = (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl");
		// A level of zero or below leaves attr empty whatever the item is.
		if (multiplier_value > 0) {
			// Collector Medallion: 1 + level, so level 2 gives "x3", where x is a literal prefix.
			if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.COLLECTOR_MEDALLION.get()) {
				attr = new DecimalFormat("x##").format(1 + (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl"));
			} else if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.HOWLING_HELMET.get()) {
				// Howling Helmet: 90 - 10 * level seconds, so level 2 gives "70s".
				attr = new DecimalFormat("##s").format(90 - (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") * 10);
			} else if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.WARPING_LANTERN.get()) {
				// Warping Lantern: 8000 * level with no unit; level 2 gives "16000", because the
				// pattern has no grouping separator.
				attr = new DecimalFormat("##").format((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") * 8000);
			} else if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.RAVAGING_CLAWS.get()) {
				// Ravaging Claws: 15 + 5 * level seconds, so level 2 gives "25s".
				attr = new DecimalFormat("##s").format(15 + (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") * 5);
			} else if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get()) {
				// Shield of Vindication: 24 - 4 * level seconds, so level 2 gives "16s".
				attr = new DecimalFormat("##s").format(24 - (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") * 4);
			} else if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.ECHOING_WARD.get()) {
				// Echoing Ward: 1 + level with a literal plus sign, so level 2 gives "+3".
				attr = new DecimalFormat("+##").format(1 + (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl"));
			} else if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get()) {
				// Ironbound Gauntlet: 5 + 5 * level, so level 2 gives "15".
				attr = new DecimalFormat("##").format(5 + (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") * 5);
			} else if ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.SPECTRAL_BOOTS.get()) {
				// Spectral Boots keeps up to two decimals: level 1 gives 3.5 - 1 = "2.5s" and
				// level 2 gives "1.5s".
				attr = new DecimalFormat("##.##s").format(3.5 - (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _mnSup && _mnSup.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl"));
			}
		}
		// Still empty when no item branch matched.
		return attr;
	}
}
