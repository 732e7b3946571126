/*
 * Defines an UNCOMMON shield item that accepts RAVAGER_HORN as repair material. Its m_6883_
 * override also runs SOVVisualProcedure.
 */
package net.mcreator.ancientforgemastery.item;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.procedures.SOVVisualProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class ShieldOfVindicationItem extends ShieldItem {
	public ShieldOfVindicationItem() {
		super(new Item.Properties().m_41503_(829).m_41486_().m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public boolean m_6832_(ItemStack itemstack, ItemStack repairitem) {
		// Only the second stack is tested and the first is ignored, so any stack matching
		// RAVAGER_HORN qualifies.
		return Ingredient.m_43927_(new ItemStack(AncientForgemasteryModItems.RAVAGER_HORN.get())).test(repairitem);
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// After the parent's work, SOVVisualProcedure receives the holder's three coordinates with
		// the holder and the stack; slot and selected are dropped.
		SOVVisualProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
	}
}
