// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

// the vanilla effects the mod names, and those the totem of undying gives (no colours: nothing draws them)
public class MobEffects {
	public static final MobEffect REGENERATION = register("regeneration", new MobEffect(MobEffectCategory.BENEFICIAL, 0) {
		@Override public void m_6742_(LivingEntity entity, int amplifier) { if (entity.getHealth() < entity.getMaxHealth()) entity.heal(1.0F); }
		@Override public boolean m_6584_(int duration, int amplifier) { int every = 50 >> amplifier; return every <= 0 || duration % every == 0; }
	});
	public static final MobEffect FIRE_RESISTANCE = register("fire_resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0));
	public static final MobEffect WITHER = register("wither", new MobEffect(MobEffectCategory.HARMFUL, 0) {
		@Override public void m_6742_(LivingEntity entity, int amplifier) { entity.hurt(entity.damageSources().wither(), 1.0F); }
		@Override public boolean m_6584_(int duration, int amplifier) { int every = 40 >> amplifier; return every <= 0 || duration % every == 0; }
	});
	public static final MobEffect ABSORPTION = register("absorption", new MobEffect(MobEffectCategory.BENEFICIAL, 0) {
		@Override public void addAttributeModifiers(LivingEntity entity, AttributeMap attributes, int amplifier) { entity.setAbsorptionAmount(entity.getAbsorptionAmount() + 4 * (amplifier + 1)); }
		@Override public void removeAttributeModifiers(LivingEntity entity, AttributeMap attributes, int amplifier) { entity.setAbsorptionAmount(entity.getAbsorptionAmount() - 4 * (amplifier + 1)); }
	});
	public static final MobEffect GLOWING = register("glowing", new MobEffect(MobEffectCategory.NEUTRAL, 0));
	public static final MobEffect LEVITATION = register("levitation", new MobEffect(MobEffectCategory.HARMFUL, 0));
	public static final MobEffect DARKNESS = register("darkness", new MobEffect(MobEffectCategory.HARMFUL, 0));
	// SRG names the mod uses
	public static final MobEffect f_19615_ = WITHER, f_19619_ = GLOWING, f_19620_ = LEVITATION, f_216964_ = DARKNESS;

	/**
	 * Registers by name alone, while Minecraft's MobEffects also gives each effect a fixed numeric
	 * id.
	 */
	private static MobEffect register(String id, MobEffect effect) { return Registry.register(BuiltInRegistries.MOB_EFFECT, new ResourceLocation(id), effect); }
}
