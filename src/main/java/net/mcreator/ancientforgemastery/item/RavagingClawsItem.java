/*
 * Defines a sword-type item whose combat numbers come from an anonymous Tier of constants, and
 * which hands its behaviour to three procedures. The m_7579_ override calls RCMainProcedure,
 * m_7203_ calls RCMainONProcedure, and m_6883_ calls RCVisualProcedure. Each override keeps the
 * parent's work and adds one procedure call.
 */
package net.mcreator.ancientforgemastery.item;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.procedures.RCMainONProcedure;
import net.mcreator.ancientforgemastery.procedures.RCMainProcedure;
import net.mcreator.ancientforgemastery.procedures.RCVisualProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class RavagingClawsItem extends SwordItem {
	public RavagingClawsItem() {
		// Every Tier method returns a constant except the Ingredient one. That method reads
		// RAVAGER_HORN from the registry and builds a new single-stack ingredient on each call.
		// The 3 and -1.6f after the Tier are SwordItem's damage and speed modifiers.
		super(new Tier() {
			public int m_6609_() {
				return 2031;
			}

			public float m_6624_() {
				return 9f;
			}

			public float m_6631_() {
				return 3f;
			}

			public int m_6604_() {
				return 4;
			}

			public int m_6601_() {
				return 15;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(AncientForgemasteryModItems.RAVAGER_HORN.get()));
			}
		}, 3, -1.6f, new Item.Properties().m_41486_().m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// The parent's boolean is computed first and returned unchanged, so nothing
		// RCMainProcedure does can alter it. The procedure gets the struck entity's level and
		// coordinates plus both entities.
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		RCMainProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, sourceentity);
		return retval;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// The stack in the given hand is passed to RCMainONProcedure and comes back wrapped with
		// whatever result that procedure picked.
		InteractionResult result = RCMainONProcedure.execute(world, entity, itemstack);
		return new InteractionResultHolder(result, itemstack);
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// The slot and selected arguments are not forwarded; RCVisualProcedure sees only the
		// level, the holder and the stack.
		RCVisualProcedure.execute(world, entity, itemstack);
	}
}
