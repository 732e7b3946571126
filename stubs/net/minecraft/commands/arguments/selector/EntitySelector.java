// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

// A parsed target: a player name, or @s (the source), @p (nearest player), @a (all players),
// @r (a random player), @e (all entities: treated as all players here, no entity search).
public class EntitySelector {
	private final String playerName;
	private final char kind;
	private final int maxResults;
	private final boolean includesEntities;

	public EntitySelector(String playerName, char kind, int maxResults, boolean includesEntities) {
		this.playerName = playerName;
		this.kind = kind;
		this.maxResults = maxResults;
		this.includesEntities = includesEntities;
	}

	public boolean includesEntities() { return includesEntities; }

	/**
	 * No permission check is made and the stored result limit is never applied, unlike Minecraft,
	 * which rejects selectors from sources below permission level 2 and trims the found list to
	 * the limit.
	 */
	public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException {
		if (playerName != null) {
			ServerPlayer p = source.getServer() == null ? null : source.getServer().getPlayerList().getPlayerByName(playerName);
			return p == null ? Collections.emptyList() : List.of(p);
		}
		if (kind == 's') return source.getEntity() instanceof ServerPlayer p ? List.of(p) : Collections.emptyList();
		List<ServerPlayer> all = source.getServer() == null ? new ArrayList<>() : new ArrayList<>(source.getServer().getPlayerList().getPlayers());
		if (kind == 'p' && !all.isEmpty()) {
			ServerPlayer best = null;
			double bestD = Double.MAX_VALUE;
			for (ServerPlayer p : all) {
				double d = p.distanceToSqr(source.getPosition());
				if (d < bestD) {
					bestD = d;
					best = p;
				}
			}
			return List.of(best);
		}
		if (kind == 'r' && !all.isEmpty()) {
			Collections.shuffle(all);
			return List.of(all.get(0));
		}
		return all;
	}

	public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
		List<ServerPlayer> l = findPlayers(source);
		if (l.size() != 1) throw new CommandSyntaxException(new LiteralMessage("No player found"));
		return l.get(0);
	}
}
