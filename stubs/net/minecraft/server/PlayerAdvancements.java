// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;

// one player's progress on each advancement, kept with the player and handed on at respawn
public class PlayerAdvancements {
	private ServerPlayer player;
	private final Map<Advancement, AdvancementProgress> progress = new LinkedHashMap<>();

	public PlayerAdvancements(ServerPlayer player) { this.player = player; }

	public void setPlayer(ServerPlayer player) { this.player = player; }

	public AdvancementProgress getOrStartProgress(Advancement advancement) {
		return progress.computeIfAbsent(advancement, a -> { AdvancementProgress p = new AdvancementProgress(); p.update(a.getCriteria(), a.getRequirements()); return p; });
	}
	public AdvancementProgress m_135996_(Advancement advancement) { return getOrStartProgress(advancement); }

	// true when the criterion was newly granted
	public boolean award(Advancement advancement, String criterion) { return getOrStartProgress(advancement).grantProgress(criterion); }
	/**
	 * Only records the criterion, like award; Minecraft's award also grants the rewards and
	 * announces a finished advancement.
	 */
	public boolean m_135988_(Advancement advancement, String criterion) { return award(advancement, criterion); }
}
