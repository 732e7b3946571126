// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

// Teams by name and each scoreboard member's (player name or entity UUID string) team.
public class Scoreboard {
	private final Map<String, PlayerTeam> teams = new LinkedHashMap<>();
	private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

	public PlayerTeam getPlayerTeam(String name) { return teams.get(name); }

	public PlayerTeam m_83489_(String name) { return getPlayerTeam(name); }

	public PlayerTeam addPlayerTeam(String name) {
		if (teams.containsKey(name)) throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
		PlayerTeam t = new PlayerTeam(this, name);
		teams.put(name, t);
		return t;
	}

	public boolean addPlayerToTeam(String member, PlayerTeam team) {
		if (getPlayersTeam(member) != null) removePlayerFromTeam(member);
		teamsByPlayer.put(member, team);
		return team.getPlayers().add(member);
	}

	public boolean m_6546_(String member, PlayerTeam team) { return addPlayerToTeam(member, team); }

	public boolean removePlayerFromTeam(String member) {
		PlayerTeam t = teamsByPlayer.remove(member);
		if (t == null) return false;
		t.getPlayers().remove(member);
		return true;
	}

	public void removePlayerFromTeam(String member, PlayerTeam team) {
		if (getPlayersTeam(member) != team) throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.getName() + "'.");
		removePlayerFromTeam(member);
	}

	public PlayerTeam getPlayersTeam(String member) { return teamsByPlayer.get(member); }

	public PlayerTeam m_83500_(String member) { return getPlayersTeam(member); }
}
