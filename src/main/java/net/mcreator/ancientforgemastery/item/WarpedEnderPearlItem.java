/*
 * A pearl item with no logic of its own. Its use and inventory-tick overrides pass the live stack
 * to procedures, and use returns their outcome.
 */
package net.mcreator.ancientforgemastery.item;

import net.mcreator.ancientforgemastery.procedures.AEPVisualProcedure;
import net.mcreator.ancientforgemastery.procedures.WLBonusProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * Same wiring as AnchoredEnderPearlItem: use runs WLBonusProcedure at the holder's position, which
 * lets this pearl warp to either lantern block and leave it as it is; every inventory tick runs
 * AEPVisualProcedure on the stack.
 */
public class WarpedEnderPearlItem extends Item {
	public WarpedEnderPearlItem() {
		super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// The holder's own x, y, z are the position, and the procedure's InteractionResult decides
		// whether the use succeeds, passes or fails.
		InteractionResult ar = WLBonusProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		// The same stack object is returned, so any change the procedure made to it stays in the
		// hand.
		return new InteractionResultHolder<>(ar, itemstack);
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// Runs for every inventory slot, held or not, on both sides, so the procedure must tell
		// those cases apart itself.
		AEPVisualProcedure.execute(world, entity, itemstack);
	}
}
