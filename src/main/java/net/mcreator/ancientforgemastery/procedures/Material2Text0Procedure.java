/*
 * Works out which material the artifact in the open menu's slot 4 needs and how many of it the
 * entity carries, then renders that count as a one-digit label. materialOf and count are
 * package-level helpers shared with Material2Text00Procedure, so both labels do the table lookup
 * and the inventory scan the same way. execute returns the empty string when there is no entity,
 * no known artifact, or a count of 10 or more.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

/**
 * The count of the artifact's own upgrade material (one needed), for counts below 10: plain while
 * none is carried, gold from 1 on. Material2Text00Procedure shows counts of 10 and more.
 */
public class Material2Text0Procedure {
	public static String execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return "";
		Item material = materialOf(entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_);
		if (material == null)
			return "";
		double materialCount = count(entity, material);
		// Example: carrying 0 gives plain "0" and 3 gives gold "3". Carrying 12 gives the empty
		// string here, while Material2Text00Procedure shows gold "12".
		if (materialCount < 10) {
			if (materialCount < 1)
				return ("" + new DecimalFormat("##").format(materialCount));
			return ("" + new DecimalFormat("\u00a76##").format(materialCount));
		}
		return "";
	}

	/**
	 * The same artifact-to-material table as UpgradeButtonDisplayProcedure and
	 * UpgradeButtonProcedure; null for any other item.
	 */
	static Item materialOf(ItemStack artifact) {
		// Matched by item identity in order, and the first match wins. The claws and the shield
		// share the same material.
		Item item = artifact.m_41720_();
		if (item == AncientForgemasteryModItems.COLLECTOR_MEDALLION.get())
			return Items.f_42612_;
		if (item == AncientForgemasteryModItems.ELIXIR_OF_VITALITY.get())
			return Items.f_42729_;
		if (item == AncientForgemasteryModItems.RAVAGING_CLAWS.get() || item == AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get())
			return AncientForgemasteryModItems.RAVAGER_HORN.get();
		if (item == AncientForgemasteryModItems.WARPING_LANTERN.get())
			return Items.f_42584_;
		if (item == AncientForgemasteryModItems.HOWLING_HELMET.get())
			return AncientForgemasteryModItems.WOLF_FUR.get();
		if (item == AncientForgemasteryModItems.ECHOING_WARD.get())
			return AncientForgemasteryModItems.PRIMORDIAL_SOULSTONE.get();
		if (item == Items.f_42747_)
			return AncientForgemasteryModItems.SOULSTONE.get();
		if (item == AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get())
			return AncientForgemasteryModItems.IRON_ROOTS.get();
		if (item == AncientForgemasteryModItems.ENCHANTING_TOME.get())
			return Items.f_151049_;
		if (item == AncientForgemasteryModItems.SPECTRAL_BOOTS.get())
			return Items.f_42714_;
		// Any item not in the table, including the fallback stack read when no player menu exists,
		// ends up here.
		return null;
	}

	/**
	 * Sums the stacks of the material over every slot of the entity's item handler.
	 */
	static double count(Entity entity, Item material) {
		double materialCount = 0;
		AtomicReference<IItemHandler> _iitemhandlerref = new AtomicReference<>();
		// ifPresent fills the reference only when the capability exists. Otherwise the loop is
		// skipped and the total stays 0.
		entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(_iitemhandlerref::set);
		if (_iitemhandlerref.get() != null) {
			for (int _idx = 0; _idx < _iitemhandlerref.get().getSlots(); _idx++) {
				ItemStack itemstackiterator = _iitemhandlerref.get().getStackInSlot(_idx).m_41777_();
				// Compared by item only, so stacks with different tags or names still add up to
				// one total.
				if (material == itemstackiterator.m_41720_())
					materialCount = materialCount + itemstackiterator.m_41613_();
			}
		}
		return materialCount;
	}
}
