/*
 * Defines an UNCOMMON item whose two interaction overrides are handed to procedures. m_7203_ sends
 * the player's position to WLMainProcedure. m_6225_ sends the position carried by the UseOnContext
 * to WLPlaceProcedure.
 */
package net.mcreator.ancientforgemastery.item;

import net.mcreator.ancientforgemastery.procedures.WLMainProcedure;
import net.mcreator.ancientforgemastery.procedures.WLPlaceProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class WarpingLanternItem extends Item {
	public WarpingLanternItem() {
		super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// The held stack and the player's coordinates go to WLMainProcedure, and its result is
		// wrapped with that same stack.
		InteractionResult result = WLMainProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		return new InteractionResultHolder(result, itemstack);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		// The parent's result is discarded. The value returned comes only from WLPlaceProcedure,
		// which gets the context's level, the three parts of its position, its player and its
		// stack.
		super.m_6225_(context);
		return WLPlaceProcedure.execute(context.m_43725_(), context.m_8083_().m_123341_(), context.m_8083_().m_123342_(), context.m_8083_().m_123343_(), context.m_43723_(),
				context.m_43722_());
	}
}
