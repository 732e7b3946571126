// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/**
 * Lacks the game's goal-based equals and hashCode, so GoalSelector's set keeps a repeated goal.
 */
public class WrappedGoal extends Goal {
	private final Goal goal;
	private final int priority;

	public WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; }

	public Goal getGoal() { return goal; }
	public final Goal m_26015_() { return getGoal(); }
	public int getPriority() { return priority; }

	@Override public boolean m_8036_() { return goal.m_8036_(); }
	@Override public boolean m_8045_() { return goal.m_8045_(); }
	@Override public boolean m_6767_() { return goal.m_6767_(); }
	@Override public void m_8056_() { goal.m_8056_(); }
	@Override public void m_8041_() { goal.m_8041_(); }
	@Override public boolean m_183429_() { return goal.m_183429_(); }
	@Override public void m_8037_() { goal.m_8037_(); }
	@Override public void m_7021_(EnumSet<Flag> flags) { goal.m_7021_(flags); }
}
