// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;

public class Abilities {
	public boolean invulnerable, mayfly, instabuild, mayBuild = true;
	// flying under both names; the player's tick carries a change of either one over to the other
	public boolean flying, f_35935_;
	private boolean lastFlying;

	void syncFlying() {
		if (flying != lastFlying) f_35935_ = flying; else flying = f_35935_;
		lastFlying = flying;
	}

	public void addSaveData(CompoundTag tag) {
		syncFlying();
		CompoundTag a = new CompoundTag();
		// Omits flySpeed and walkSpeed, which the game's saves and loads along with these flags.
		a.putBoolean("invulnerable", invulnerable); a.putBoolean("flying", flying); a.putBoolean("mayfly", mayfly); a.putBoolean("instabuild", instabuild); a.putBoolean("mayBuild", mayBuild);
		tag.put("abilities", a);
	}
	public void loadSaveData(CompoundTag tag) {
		if (!tag.contains("abilities", 10)) return;
		CompoundTag a = tag.getCompound("abilities");
		invulnerable = a.getBoolean("invulnerable"); flying = f_35935_ = lastFlying = a.getBoolean("flying"); mayfly = a.getBoolean("mayfly"); instabuild = a.getBoolean("instabuild");
		if (a.contains("mayBuild", 1)) mayBuild = a.getBoolean("mayBuild");
	}
}
