// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

// Only what weather needs: whether it rains here.
public final class Biome {
	private final boolean hasPrecipitation;

	public Biome(boolean hasPrecipitation) { this.hasPrecipitation = hasPrecipitation; }

	/**
	 * Rain or nothing only: this stub never gives snow, unlike Minecraft, which snows where the
	 * biome is cold enough at that position.
	 */
	public Precipitation getPrecipitationAt(BlockPos p) { return hasPrecipitation ? Precipitation.RAIN : Precipitation.NONE; }

	public enum Precipitation { NONE, RAIN }
}
