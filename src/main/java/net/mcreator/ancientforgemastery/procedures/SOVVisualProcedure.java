/*
 * Runs for one shield stack and copies the state of the player's cooldown on that stack's item
 * into two tags on the stack.
 */
package net.mcreator.ancientforgemastery.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

/**
 * Keeps a player's shield in step with its cooldown, which SOVMainProcedure starts: af:sov_off is
 * set while the cooldown runs. CustomModelData is 1 while it runs, except in the main hand, where
 * the shield reflects with no cooldown and shows 0; SOVUnequip turns that 0 into 1 when the shield
 * leaves the main hand. Server side only; tags are written only on change.
 */
public class SOVVisualProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (!world.m_5776_() && entity instanceof Player _player) {
			// The cooldown is kept per item, not per stack, so every stack of the shield reads the
			// same state.
			boolean off = _player.m_36335_().m_41519_(itemstack.m_41720_());
			if (itemstack.m_41784_().m_128471_("af:sov_off") != off) {
				itemstack.m_41784_().m_128379_("af:sov_off", off);
			}
			// The main-hand test compares stack identity, not contents. Example: an off-hand
			// shield on cooldown gets 1, and the same stack in the main hand while still on
			// cooldown gets 0. With no cooldown, both read 0.
			if (itemstack.m_41784_().m_128459_("CustomModelData") != (off && _player.m_21205_() != itemstack ? 1 : 0)) {
				itemstack.m_41784_().m_128347_("CustomModelData", off && _player.m_21205_() != itemstack ? 1 : 0);
			}
		}
	}
}
