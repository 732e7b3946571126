// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.effect;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class MobEffect {
	private final MobEffectCategory category;
	@Nullable private String descriptionId;

	protected MobEffect(MobEffectCategory category, int color) { this.category = category; }

	// hooks the mod overrides by their SRG names; the stand-in calls them by those names
	public void m_6742_(LivingEntity entity, int amplifier) {} // applyEffectTick
	public boolean m_6584_(int duration, int amplifier) { return false; } // isDurationEffectTick
	/**
	 * Empty here; the game applies the attribute modifiers added to the effect, and the next
	 * method takes them off again.
	 */
	public void addAttributeModifiers(LivingEntity entity, AttributeMap attributes, int amplifier) {}
	public void removeAttributeModifiers(LivingEntity entity, AttributeMap attributes, int amplifier) {}

	public MobEffectCategory getCategory() { return category; }
	public String getDescriptionId() { if (descriptionId == null) descriptionId = Util.makeDescriptionId("effect", BuiltInRegistries.MOB_EFFECT.getKey(this)); return descriptionId; }
	public Component getDisplayName() { return Component.translatable(getDescriptionId()); }
	@Override public String toString() { return "MobEffect[" + BuiltInRegistries.MOB_EFFECT.getKey(this) + "]"; }
}
