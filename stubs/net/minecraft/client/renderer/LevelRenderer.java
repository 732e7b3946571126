// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class LevelRenderer {
	// The stand-in has no light engine: every position is open sky with no block light.
	public static int getLightColor(Level level, BlockPos pos) {
		return LightTexture.pack(0, 15);
	}

	public static int m_109541_(Level level, BlockPos pos) {
		return getLightColor(level, pos);
	}
}
