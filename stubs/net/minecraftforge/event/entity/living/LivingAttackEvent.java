// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

// Posted when an entity is about to be hurt; canceling means no damage at all.
public class LivingAttackEvent extends LivingEvent {
	private final DamageSource source;
	private final float amount;

	public LivingAttackEvent(LivingEntity entity, DamageSource source, float amount) {
		super(entity);
		this.source = source;
		this.amount = amount;
	}

	@Override
	public boolean isCancelable() { return true; }

	public DamageSource getSource() { return source; }
	public float getAmount() { return amount; }
}
