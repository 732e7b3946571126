// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

// Only what weather needs: whether it rains or snows here.
public final class Biome {
	private final boolean hasPrecipitation;
	private final float temperature;

	public Biome(boolean hasPrecipitation, float temperature) { this.hasPrecipitation = hasPrecipitation; this.temperature = temperature; }

	public boolean hasPrecipitation() { return hasPrecipitation; }
	public Precipitation getPrecipitationAt(BlockPos p) {
		if (!hasPrecipitation) return Precipitation.NONE;
		return temperature < 0.15F ? Precipitation.SNOW : Precipitation.RAIN;
	}

	public enum Precipitation { NONE, RAIN, SNOW }
}
