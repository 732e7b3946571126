// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.material;

public final class FluidState {
	private final Fluid fluid;
	private final boolean source, falling;
	private final int amount;

	FluidState(Fluid fluid, boolean source, int amount) { this(fluid, source, amount, false); }
	FluidState(Fluid fluid, boolean source, int amount, boolean falling) { this.fluid = fluid; this.source = source; this.amount = amount; this.falling = falling; }

	public Fluid getType() { return fluid; }
	public Fluid m_76152_() { return getType(); }
	public boolean isEmpty() { return fluid == Fluids.EMPTY; }
	public boolean m_76178_() { return isEmpty(); }
	public boolean isSource() { return source; }
	public int getAmount() { return amount; }
	public boolean is(Fluid f) { return fluid == f; }

	/**
	 * Minecraft prints a fluid state as any state holder does, its owner followed by its property
	 * values in brackets; this stub prints "[source]", or the amount in brackets, after the fluid.
	 */
	@Override
	public String toString() { return fluid + (source ? "[source]" : "[" + amount + "]"); }
}
