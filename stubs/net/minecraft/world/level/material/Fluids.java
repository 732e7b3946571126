// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.material;

public class Fluids {
	public static final Fluid EMPTY = register("empty", new Fluid(false, 0, 0));
	public static final FlowingFluid FLOWING_WATER = register("flowing_water", new FlowingFluid(false, 5));
	public static final FlowingFluid WATER = register("water", new FlowingFluid(true, 5));
	public static final FlowingFluid f_76193_ = WATER;
	public static final FlowingFluid FLOWING_LAVA = register("flowing_lava", new FlowingFluid(false, 30));
	public static final FlowingFluid LAVA = register("lava", new FlowingFluid(true, 30));

	static {
		FlowingFluid.pair(WATER, FLOWING_WATER);
		FlowingFluid.pair(LAVA, FLOWING_LAVA);
	}

	// Fluids are known by name only; nothing looks them up by id.
	private static <T extends Fluid> T register(String id, T f) {
		f.name = id;
		return f;
	}
}
