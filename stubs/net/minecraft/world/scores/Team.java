// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.scores;

import java.util.Collection;

public abstract class Team {
	public boolean isAlliedTo(Team other) { return other == this; }

	public boolean m_83536_(Team other) { return isAlliedTo(other); }

	public abstract String getName();

	public String m_5758_() { return getName(); }

	public abstract Collection<String> getPlayers();

	public Collection<String> m_6809_() { return getPlayers(); }

	public abstract boolean isAllowFriendlyFire();

	public boolean m_6260_() { return isAllowFriendlyFire(); }
}
