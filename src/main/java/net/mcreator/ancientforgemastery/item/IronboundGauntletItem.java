/*
 * Defines a sword-type item built on an inline Tier, with three hooks: hitting runs
 * IGMainOnProcedure, using runs IGMainProcedure with the player's position, and each inventory
 * update runs IGVisualProcedure.
 */
package net.mcreator.ancientforgemastery.item;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.procedures.IGMainOnProcedure;
import net.mcreator.ancientforgemastery.procedures.IGMainProcedure;
import net.mcreator.ancientforgemastery.procedures.IGVisualProcedure;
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

public class IronboundGauntletItem extends SwordItem {
	public IronboundGauntletItem() {
		// The anonymous Tier returns fixed values from each member and an Iron Roots ingredient;
		// SwordItem combines it with the 3 and -3f passed below as its damage and speed arguments.
		super(new Tier() {
			public int m_6609_() {
				return 2031;
			}

			public float m_6624_() {
				return 9f;
			}

			public float m_6631_() {
				return 6f;
			}

			public int m_6604_() {
				return 4;
			}

			public int m_6601_() {
				return 15;
			}

			public Ingredient m_6282_() {
				// The ingredient is built each time this method is called, so it reads the
				// registered Iron Roots item instead of capturing it when the gauntlet is
				// constructed.
				return Ingredient.m_43927_(new ItemStack(AncientForgemasteryModItems.IRON_ROOTS.get()));
			}
		}, 3, -3f, new Item.Properties().m_41486_().m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// The superclass hit logic runs first and its boolean is kept; the procedure then gets the
		// level of entity, then entity, sourceentity and the stack.
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		IGMainOnProcedure.execute(entity.m_9236_(), entity, sourceentity, itemstack);
		return retval;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		InteractionResult ar = IGMainProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		return new InteractionResultHolder<>(ar, itemstack);
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		IGVisualProcedure.execute(world, entity, itemstack);
	}
}
