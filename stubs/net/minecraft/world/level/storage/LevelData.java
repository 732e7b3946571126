// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.storage;

import net.minecraft.world.level.GameRules;

public interface LevelData {
	boolean isRaining();
	default boolean m_6534_() { return isRaining(); }
	boolean isThundering();
	default boolean m_6533_() { return isThundering(); }
	long getGameTime();
	default long m_6793_() { return getGameTime(); }
	long getDayTime();
	default long m_6792_() { return getDayTime(); }
	GameRules getGameRules();
	default GameRules m_5470_() { return getGameRules(); }
}
