// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.player.Player;

// Stat values of one player.
public class StatsCounter {
	protected final Map<Stat<?>, Integer> stats = new HashMap<>();

	public void setValue(Player player, Stat<?> stat, int value) { stats.put(stat, value); }

	public void m_6085_(Player player, Stat<?> stat, int value) { setValue(player, stat, value); }

	public int getValue(Stat<?> stat) { return stats.getOrDefault(stat, 0); }

	public int m_13015_(Stat<?> stat) { return getValue(stat); }
}
