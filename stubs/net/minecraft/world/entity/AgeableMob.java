// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
	private int age; // below 0 while a baby

	protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }

	/**
	 * The game's setAge also calls ageBoundaryReached when the age crosses zero; this stub only
	 * stores the value.
	 */
	public void setAge(int age) { this.age = age; }
	public void setBaby(boolean baby) { setAge(baby ? -24000 : 0); }
	@Override public boolean isBaby() { return age < 0; }

	@Override
	public void aiStep() {
		super.aiStep();
		if (isAlive() && !level().isClientSide()) { if (age < 0) age++; else if (age > 0) age--; }
	}
	@Override protected void addAdditionalSaveData(CompoundTag tag) { super.addAdditionalSaveData(tag); tag.putInt("Age", age); }
	@Override protected void readAdditionalSaveData(CompoundTag tag) { super.readAdditionalSaveData(tag); age = tag.getInt("Age"); }
}
