// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.material;

// A source fluid and its flowing form; no flow is simulated.
public class FlowingFluid extends Fluid {
	private FlowingFluid other;
	private final boolean source;
	private final java.util.Map<Boolean, FluidState> sourceStates = new java.util.HashMap<>();

	FlowingFluid(boolean source, int tickDelay) { super(source, source ? 8 : 7, tickDelay); this.source = source; }

	static void pair(FlowingFluid source, FlowingFluid flowing) { source.other = flowing; flowing.other = source; }

	public Fluid getSource() { return source ? this : other; }
	public FluidState getSource(boolean falling) {
		FlowingFluid s = source ? this : other;
		// getSource(false) is a new object here, not the source's default state as in Minecraft.
		return s.sourceStates.computeIfAbsent(falling, f -> new FluidState(s, true, 8, f));
	}
	public FluidState m_76068_(boolean falling) { return getSource(falling); }
}
