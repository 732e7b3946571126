/*
 * Defines a NEUTRAL mob effect whose only action runs HHParticlesProcedure on the affected entity
 * and its level; the amplifier is not used.
 */
package net.mcreator.ancientforgemastery.potion;

import net.mcreator.ancientforgemastery.procedures.HHParticlesProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class HowlingInstinctMobEffect extends MobEffect {
	public HowlingInstinctMobEffect() {
		super(MobEffectCategory.NEUTRAL, -22016);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		HHParticlesProcedure.execute(entity.m_9236_(), entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// Returns true for every duration and amplifier, so no combination is filtered out here.
		return true;
	}
}
