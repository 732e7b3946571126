// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

// steers a mob toward a wanted position in the game; the stand-in moves nothing, so it only holds its mob
public class MoveControl {
	protected final Mob mob;

	public MoveControl(Mob mob) { this.mob = mob; }
}
