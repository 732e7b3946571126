// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public class Node {
	public final int x, y, z;

	public Node(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
}
