// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;

// holds a mob's goals by priority; the stand-in runs no AI, so nothing here ticks them
public class GoalSelector {
	private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

	public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
	public final void m_25352_(int priority, Goal goal) { addGoal(priority, goal); }
	public Set<WrappedGoal> getAvailableGoals() { return availableGoals; }
	public final Set<WrappedGoal> m_148105_() { return getAvailableGoals(); }
}
