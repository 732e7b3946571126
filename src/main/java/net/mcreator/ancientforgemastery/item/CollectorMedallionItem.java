/*
 * Defines an item whose use action passes the level, the player and the held stack to
 * CMMainProcedure and returns that procedure's result with the same stack; the constructor only
 * sets item properties.
 */
package net.mcreator.ancientforgemastery.item;

import net.mcreator.ancientforgemastery.procedures.CMMainProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class CollectorMedallionItem extends Item {
	public CollectorMedallionItem() {
		super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// The stack comes from whichever hand triggered the use, so an off-hand use hands the
		// off-hand stack to the procedure.
		ItemStack itemstack = entity.m_21120_(hand);
		InteractionResult ar = CMMainProcedure.execute(world, entity, itemstack);
		return new InteractionResultHolder<>(ar, itemstack);
	}
}
