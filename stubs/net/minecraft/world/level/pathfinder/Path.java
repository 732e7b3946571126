// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.pathfinder;

import java.util.List;

import net.minecraft.core.BlockPos;

// No pathfinding: a path keeps the nodes it was given (none, here) and its target.
public class Path {
	private final List<Node> nodes;
	private final BlockPos target;
	private final boolean reached;
	private int nextNodeIndex;

	public Path(List<Node> nodes, BlockPos target, boolean reached) { this.nodes = nodes; this.target = target; this.reached = reached; }

	public BlockPos getTarget() { return target; }
	public boolean isDone() { return nextNodeIndex >= nodes.size(); }
}
