// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
	private boolean tame;
	@Nullable private UUID ownerUUID;

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

	public boolean isTame() { return tame; }
	public final boolean m_21824_() { return isTame(); }
	public void setTame(boolean tame) { this.tame = tame; }
	public void setOwnerUUID(@Nullable UUID uuid) { ownerUUID = uuid; }
	public void tame(Player player) { setTame(true); setOwnerUUID(player.getUUID()); }
	@Nullable public LivingEntity getOwner() { return ownerUUID == null ? null : level().getPlayerByUUID(ownerUUID); }
	public boolean isOwnedBy(LivingEntity entity) { return entity == getOwner(); }
	public final boolean m_21830_(LivingEntity entity) { return isOwnedBy(entity); }

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		if (ownerUUID != null) tag.putUUID("Owner", ownerUUID);
	}
	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		ownerUUID = tag.hasUUID("Owner") ? tag.getUUID("Owner") : null;
		// Unlike the game, loading without an owner clears tame here, and the game's Sitting flag
		// is neither saved nor read.
		tame = ownerUUID != null;
	}
}
