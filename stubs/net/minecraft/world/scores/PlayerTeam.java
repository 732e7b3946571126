// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class PlayerTeam extends Team {
	private final Scoreboard scoreboard;
	private final String name;
	private final Set<String> players = new LinkedHashSet<>();
	private Component displayName;
	private boolean allowFriendlyFire = true;
	private ChatFormatting color = ChatFormatting.RESET;

	public PlayerTeam(Scoreboard scoreboard, String name) {
		this.scoreboard = scoreboard;
		this.name = name;
		this.displayName = Component.literal(name);
	}

	public Scoreboard getScoreboard() { return scoreboard; }

	public String getName() { return name; }

	public Component getDisplayName() { return displayName; }

	public Collection<String> getPlayers() { return players; }

	public boolean isAllowFriendlyFire() { return allowFriendlyFire; }

	public ChatFormatting getColor() { return color; }
}
