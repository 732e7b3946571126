// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.effect;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
	public static final int INFINITE_DURATION = -1;
	private final MobEffect effect;
	private int duration, amplifier;
	private boolean ambient, visible, showIcon;

	public MobEffectInstance(MobEffect effect) { this(effect, 0, 0); }
	public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
	public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
	public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }
	public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
		this.effect = effect; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.visible = visible; this.showIcon = showIcon;
	}

	public MobEffect getEffect() { return effect; }
	public int getDuration() { return duration; }
	public int getAmplifier() { return amplifier; }
	public boolean isInfiniteDuration() { return duration == INFINITE_DURATION; }

	// a stronger instance replaces this one; an equal one lengthens it
	public boolean update(MobEffectInstance other) {
		// Unlike the game, no hidden effect is kept: there a weaker but longer effect waits
		// underneath and resumes when this one ends, while here it is dropped.
		boolean changed = false;
		if (other.amplifier > amplifier) { amplifier = other.amplifier; duration = other.duration; changed = true; }
		else if (other.amplifier == amplifier && isShorterDurationThan(other)) { duration = other.duration; changed = true; }
		if (!other.ambient && ambient || changed) { ambient = other.ambient; changed = true; }
		if (other.visible != visible) { visible = other.visible; changed = true; }
		if (other.showIcon != showIcon) { showIcon = other.showIcon; changed = true; }
		return changed;
	}
	private boolean isShorterDurationThan(MobEffectInstance other) { return !isInfiniteDuration() && (duration < other.duration || other.isInfiniteDuration()); }

	// one game tick: the effect acts when its hook says so for the current duration, then the duration runs down;
	// false once it has run out
	public boolean tick(LivingEntity entity, Runnable onUpdate) {
		// onUpdate is never run here; the game runs it when a hidden effect takes over as this one
		// expires.
		if (duration == 0) return false;
		int clock = isInfiniteDuration() ? entity.f_19797_ : duration;
		if (effect.m_6584_(clock, amplifier)) effect.m_6742_(entity, amplifier);
		if (!isInfiniteDuration()) duration--;
		return duration != 0;
	}

	public CompoundTag save(CompoundTag tag) {
		tag.putString("forge:id", String.valueOf(BuiltInRegistries.MOB_EFFECT.getKey(effect)));
		tag.putByte("Amplifier", (byte) amplifier);
		tag.putInt("Duration", duration);
		tag.putBoolean("Ambient", ambient);
		tag.putBoolean("ShowParticles", visible);
		tag.putBoolean("ShowIcon", showIcon);
		return tag;
	}
	@Nullable public static MobEffectInstance load(CompoundTag tag) {
		ResourceLocation id = ResourceLocation.tryParse(tag.getString("forge:id"));
		MobEffect effect = id == null ? null : BuiltInRegistries.MOB_EFFECT.get(id);
		if (effect == null) return null;
		boolean visible = !tag.contains("ShowParticles") || tag.getBoolean("ShowParticles");
		return new MobEffectInstance(effect, tag.getInt("Duration"), tag.getByte("Amplifier"), tag.getBoolean("Ambient"), visible, tag.contains("ShowIcon") ? tag.getBoolean("ShowIcon") : visible);
	}

	@Override public String toString() { return effect.getDescriptionId() + (amplifier > 0 ? " x " + (amplifier + 1) : "") + ", Duration: " + duration; }
}
