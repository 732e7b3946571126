// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity.ai.navigation;

import java.util.ArrayList;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

// no pathfinding in the stand-in: a navigation keeps the path and target it is given, and its speed, until stopped
public abstract class PathNavigation {
	protected final Mob mob;
	protected final Level level;
	@Nullable protected Path path;
	@Nullable private BlockPos targetPos;
	protected double speedModifier;

	public PathNavigation(Mob mob, Level level) { this.mob = mob; this.level = level; }

	// a direct path to the block: the stand-in has no obstacles
	@Nullable public Path createPath(BlockPos pos, int accuracy) { return new Path(new ArrayList<>(), pos, true); }
	@Nullable public final Path m_7864_(BlockPos pos, int accuracy) { return createPath(pos, accuracy); }
	public boolean moveTo(double x, double y, double z, double speed) { targetPos = BlockPos.containing(x, y, z); return moveTo(createPath(targetPos, 1), speed); }
	public final boolean m_26519_(double x, double y, double z, double speed) { return moveTo(x, y, z, speed); }
	/**
	 * Accepts even a nodeless path; the game's returns false for an empty or finished one.
	 */
	public boolean moveTo(@Nullable Path path, double speed) {
		if (path == null) { this.path = null; return false; }
		this.path = path;
		this.targetPos = path.getTarget();
		this.speedModifier = speed;
		return true;
	}
	public final boolean m_26536_(@Nullable Path path, double speed) { return moveTo(path, speed); }
	@Nullable public Path getPath() { return path; }
	@Nullable public BlockPos getTargetPos() { return targetPos; }
	public void setSpeedModifier(double speed) { speedModifier = speed; }
	public final void m_26517_(double speed) { setSpeedModifier(speed); }
	/**
	 * Done only without a path; the game's also counts a path with every node passed.
	 */
	public boolean isDone() { return path == null; }
	public final boolean m_26571_() { return isDone(); }
}
