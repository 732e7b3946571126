/*
 * Reads the gauntlet's mode and impulse tags and mirrors them into the stack's model tag and a
 * steam effect. The impulse values themselves are never changed here.
 */
package net.mcreator.ancientforgemastery.procedures;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

/**
 * Shows the gauntlet's charge. CustomModelData is the number of stored impulses: af:holder_impulse
 * in holder mode, af:target_impulse in target mode, 0 when neither mode is on. While a charged
 * gauntlet is in the main hand it lets off gauntlet_steam every 10 ticks, one puff per impulse.
 * Server side only; the tag is written only on change.
 */
public class IGVisualProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		double charge = 0;
		if (!world.m_5776_()) {
			// Holder mode is checked first, so when both mode flags are set, the holder count is
			// the one shown.
			if (itemstack.m_41784_().m_128471_("af:holder_mode")) {
				charge = itemstack.m_41784_().m_128459_("af:holder_impulse");
			} else if (itemstack.m_41784_().m_128471_("af:target_mode")) {
				charge = itemstack.m_41784_().m_128459_("af:target_impulse");
			}
			// With neither mode on, charge stays 0 and the model resets to 0.
			if (itemstack.m_41784_().m_128459_("CustomModelData") != charge) {
				itemstack.m_41784_().m_128347_("CustomModelData", charge);
			}
			// The number of puffs equals the charge truncated to int: 3 impulses make 3 particles,
			// spread 0.3, 0.2, 0.3 around the entity's mid-height. The stack must be the one in
			// the main hand, not merely carried.
			if (charge > 0 && entity.f_19797_ % 10 == 0 && entity instanceof LivingEntity _livEnt && _livEnt.m_21205_() == itemstack && world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (AncientForgemasteryModParticleTypes.GAUNTLET_STEAM.get()), entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5, entity.m_20189_(), (int) charge,
						0.3, 0.2, 0.3, 0.01);
		}
	}
}
