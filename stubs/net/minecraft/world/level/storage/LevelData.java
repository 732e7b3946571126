// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.storage;

import net.minecraft.world.level.GameRules;

public interface LevelData {
	boolean isThundering();
	default boolean m_6534_() { return isThundering(); }
	long getGameTime();
	long getDayTime();
	GameRules getGameRules();
}
