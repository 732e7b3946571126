/*
 * Defines a held item whose use action passes the player's position, the player and the stack to
 * WLBonusProcedure, whose per-tick inventory update runs AEPVisualProcedure, and which skips the
 * re-equip animation when the only tag change is to af:nextCheckTick.
 */
package net.mcreator.ancientforgemastery.item;

import net.mcreator.ancientforgemastery.procedures.AEPVisualProcedure;
import net.mcreator.ancientforgemastery.procedures.WLBonusProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class AnchoredEnderPearlItem extends Item {
	public AnchoredEnderPearlItem() {
		super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// The procedure's InteractionResult is returned unchanged with the same stack, so success
		// or failure is decided entirely there.
		InteractionResult ar = WLBonusProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		return new InteractionResultHolder<>(ar, itemstack);
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		AEPVisualProcedure.execute(world, entity, itemstack);
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// A slot change or a different item always replays the animation; the tag comparison
		// decides only the same-item, same-slot case.
		if (slotChanged)
			return true;
		if (oldStack.m_41720_() != newStack.m_41720_())
			return true;
		CompoundTag oldTag = oldStack.m_41783_();
		CompoundTag newTag = newStack.m_41783_();
		if (oldTag == null && newTag == null)
			return false;
		// Compare copies without the check timer so its updates don't replay the equip animation
		oldTag = oldTag == null ? new CompoundTag() : oldTag.m_6426_();
		newTag = newTag == null ? new CompoundTag() : newTag.m_6426_();
		oldTag.m_128473_("af:nextCheckTick");
		newTag.m_128473_("af:nextCheckTick");
		// Example: old {af:nextCheckTick:100} and new {af:nextCheckTick:120} both reduce to empty
		// tags, giving false; a null tag against a tag holding only the timer also compares empty
		// with empty.
		return !oldTag.equals(newTag);
	}
}
