// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.event.entity.living;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

// Posted when a mob picks a new target; listeners may change it, canceling keeps the old one.
public class LivingChangeTargetEvent extends LivingEvent {
	public interface ILivingTargetType {
	}

	public enum LivingTargetType implements ILivingTargetType { MOB_TARGET, BEHAVIOR_TARGET }

	private final ILivingTargetType targetType;
	private final LivingEntity originalTarget;
	private LivingEntity newTarget;

	public LivingChangeTargetEvent(LivingEntity entity, @Nullable LivingEntity originalTarget, ILivingTargetType targetType) {
		super(entity);
		this.originalTarget = originalTarget;
		this.newTarget = originalTarget;
		this.targetType = targetType;
	}

	@Override
	public boolean isCancelable() { return true; }

	/**
	 * Forge also has setNewTarget, but this stub has no setter, so this always returns the
	 * original target and listeners cannot change it.
	 */
	@Nullable public LivingEntity getNewTarget() { return newTarget; }
}
