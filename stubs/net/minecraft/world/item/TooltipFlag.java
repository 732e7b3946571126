// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item;

public interface TooltipFlag {
	Default NORMAL = new Default(false, false);
	Default f_256752_ = NORMAL;
	Default ADVANCED = new Default(true, false);
	Default f_256730_ = ADVANCED;

	boolean isAdvanced();
	boolean isCreative();

	record Default(boolean advanced, boolean creative) implements TooltipFlag {
		public boolean isAdvanced() { return advanced; }
		public boolean isCreative() { return creative; }
	}
}
