// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

// Whom a message goes to.
public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(p -> List.of(p.get()), NetworkDirection.PLAY_TO_CLIENT);
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>(v -> players(), NetworkDirection.PLAY_TO_CLIENT);
	public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(v -> List.of(), NetworkDirection.PLAY_TO_SERVER);
	public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>(k -> inLevel(k.get()), NetworkDirection.PLAY_TO_CLIENT);

	private final Function<Supplier<T>, List<ServerPlayer>> targets;
	private final NetworkDirection direction;

	public PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> targets, NetworkDirection direction) {
		this.targets = targets;
		this.direction = direction;
	}

	public PacketTarget with(Supplier<T> input) { return new PacketTarget(() -> targets.apply(input), direction); }

	private static List<ServerPlayer> players() {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		return server == null ? List.of() : new ArrayList<>(server.getPlayerList().getPlayers());
	}

	private static List<ServerPlayer> inLevel(ResourceKey<Level> dimension) {
		List<ServerPlayer> out = new ArrayList<>();
		for (ServerPlayer p : players()) if (p.level().dimension() == dimension) out.add(p);
		return out;
	}

	public static class PacketTarget {
		private final Supplier<List<ServerPlayer>> players;
		private final NetworkDirection direction;

		PacketTarget(Supplier<List<ServerPlayer>> players, NetworkDirection direction) {
			this.players = players;
			this.direction = direction;
		}

		/**
		 * Forge's PacketTarget has no getPlayers() and sends packets itself; this one only lists
		 * the recipients for SimpleChannel.
		 */
		public List<ServerPlayer> getPlayers() { return players.get(); }
		public NetworkDirection getDirection() { return direction; }
	}
}
