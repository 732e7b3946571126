// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.scores;

import java.util.Collection;

public abstract class Team {
	public abstract String getName();

	public String m_5758_() { return getName(); }

	public abstract Collection<String> getPlayers();

	public abstract boolean isAllowFriendlyFire();
}
