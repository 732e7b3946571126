// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class Fluid {
	private final FluidState defaultState;
	private final int tickDelay;
	String name = "?";

	protected Fluid(boolean source, int amount, int tickDelay) {
		this.defaultState = new FluidState(this, source, amount);
		this.tickDelay = tickDelay;
	}

	public FluidState defaultFluidState() { return defaultState; }
	/**
	 * The reader is ignored here; Minecraft's lava waits 10 ticks, not 30, in ultrawarm
	 * dimensions.
	 */
	public int getTickDelay(LevelReader l) { return tickDelay; }
	public int m_6718_(LevelReader l) { return getTickDelay(l); }

	@Override
	public String toString() { return "Fluid{minecraft:" + name + "}"; }
}
