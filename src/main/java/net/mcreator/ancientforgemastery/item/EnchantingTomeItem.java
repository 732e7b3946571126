/*
 * Defines an item whose use action runs ETMainProcedure and whose per-update hook runs
 * ETVisualProcedure; it answers false from isBookEnchantable for any stack and book, and from
 * m_8120_ as well.
 */
package net.mcreator.ancientforgemastery.item;

import net.mcreator.ancientforgemastery.procedures.ETMainProcedure;
import net.mcreator.ancientforgemastery.procedures.ETVisualProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class EnchantingTomeItem extends Item {
	public EnchantingTomeItem() {
		// Unlike the other items in this package that take properties, m_41486_ is not called
		// here.
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		InteractionResult ar = ETMainProcedure.execute(world, entity, itemstack);
		return new InteractionResultHolder<>(ar, itemstack);
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		ETVisualProcedure.execute(world, entity, itemstack);
	}

	@Override
	public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
		return false;
	}

	@Override
	public boolean m_8120_(ItemStack stack) {
		return false;
	}
}
