// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerXpEvent;

public class ExperienceOrb extends Entity {
	public int f_20770_; // value; the mod writes it directly
	private int age;
	private int f_147072_ = 1; // count: a merged orb pays its value once for each unit

	public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }
	public ExperienceOrb(Level level, double x, double y, double z, int value) { this(EntityType.EXPERIENCE_ORB, level); setPos(x, y, z); setOldPosAndRot(); f_20770_ = value; }

	public int getValue() { return f_20770_; }
	public final int m_20801_() { return getValue(); }

	// drops the amount as orbs of the game's sizes, largest first
	public static void award(ServerLevel level, Vec3 pos, int amount) {
		while (amount > 0) {
			int value = getExperienceValue(amount);
			amount -= value;
			// The game first tries to merge each piece into a nearby orb of equal value; here each
			// piece always becomes a new orb.
			level.addFreshEntity(new ExperienceOrb(level, pos.x(), pos.y(), pos.z(), value));
		}
	}
	public static int getExperienceValue(int amount) {
		for (int size : new int[] { 2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3 }) if (amount >= size) return size;
		return 1;
	}

	// a player touching the orb collects one unit: PlayerXpEvent.PickupXp first (cancel keeps the orb), then the points
	public void playerTouch(Player player) {
		if (level().isClientSide() || isRemoved()) return;
		if (MinecraftForge.EVENT_BUS.post(new PlayerXpEvent.PickupXp(player, this))) return;
		// There is no pickup delay and no Mending repair here, both of which the game applies
		// before awarding points.
		if (f_20770_ > 0) player.giveExperiencePoints(f_20770_);
		if (--f_147072_ <= 0) discard();
	}

	@Override public void tick() { super.tick(); if (++age >= 6000) discard(); }
	@Override protected void addAdditionalSaveData(CompoundTag tag) { tag.putShort("Age", (short) age); tag.putShort("Value", (short) f_20770_); tag.putInt("Count", f_147072_); }
	@Override protected void readAdditionalSaveData(CompoundTag tag) { age = tag.getShort("Age"); f_20770_ = tag.getShort("Value"); f_147072_ = Math.max(tag.getInt("Count"), 1); }
}
