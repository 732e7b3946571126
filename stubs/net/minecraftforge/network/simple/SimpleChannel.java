// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

// Client and server share the process: a message is encoded into a buffer, decoded again and
// handled at once on the receiving side. A message for a client that this process does not
// host (no client view, or the view shows another player) is encoded and then dropped.
public class SimpleChannel {
	private record Registration<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer, Optional<NetworkDirection> direction) {
	}

	private final ResourceLocation name;
	private final Map<Class<?>, Registration<?>> byType = new HashMap<>();
	private final Map<Integer, Registration<?>> byIndex = new HashMap<>();

	public SimpleChannel(ResourceLocation name) { this.name = name; }

	public ResourceLocation getName() { return name; }

	public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
		registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
	}

	public synchronized <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer, Optional<NetworkDirection> networkDirection) {
		if (index < 0 || index > 255) throw new IllegalArgumentException("Invalid discriminator " + index + " on channel " + name);
		if (byIndex.containsKey(index)) throw new IllegalStateException("Duplicate discriminator " + index + " on channel " + name);
		Registration<M> r = new Registration<>(index, messageType, encoder, decoder, messageConsumer, networkDirection);
		byIndex.put(index, r);
		byType.put(messageType, r);
	}

	public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) { return new MessageBuilder<>(this, type, id, Optional.empty()); }

	public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(this, type, id, Optional.of(direction)); }

	// From the client view's player to the server, as that player's ServerPlayer.
	public <M> void sendToServer(M message) {
		ServerPlayer sender = null;
		Minecraft mc = Minecraft.getInstance();
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (mc != null && mc.f_91074_ != null && server != null) sender = server.getPlayerList().getPlayer(mc.f_91074_.getUUID());
		// Still delivered when no server or client player is found, with a null sender, where
		// Forge fills the sender from the connection.
		deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
	}

	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
			sendToServer(message);
			return;
		}
		for (ServerPlayer p : target.getPlayers()) sendToPlayer(p, message);
	}

	private <M> void sendToPlayer(ServerPlayer player, M message) {
		Minecraft mc = Minecraft.getInstance();
		if (mc != null && mc.f_91074_ != null && mc.f_91074_.getUUID().equals(player.getUUID())) deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
		else encode(registration(message), message);
	}

	@SuppressWarnings("unchecked")
	private <M> Registration<M> registration(M message) {
		Registration<M> r = (Registration<M>) byType.get(message.getClass());
		if (r == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
		return r;
	}

	private <M> FriendlyByteBuf encode(Registration<M> r, M message) {
		FriendlyByteBuf buf = new FriendlyByteBuf();
		r.encoder().accept(message, buf);
		return buf;
	}

	private <M> void deliver(M message, NetworkDirection direction, @Nullable ServerPlayer sender) {
		Registration<M> r = registration(message);
		FriendlyByteBuf buf = encode(r, message);
		if (r.direction().isPresent() && r.direction().get() != direction) {
			System.err.println("[" + name + "] dropped " + r.type().getSimpleName() + ": it may not travel " + direction);
			return;
		}
		M decoded = r.decoder().apply(buf);
		NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
		// The handler runs on the sending thread before send returns, where Forge runs it later on
		// the receiving side's network thread.
		r.consumer().accept(decoded, () -> context);
	}

	public static class MessageBuilder<M> {
		private final SimpleChannel channel;
		private final Class<M> type;
		private final int id;
		private final Optional<NetworkDirection> direction;
		private BiConsumer<M, FriendlyByteBuf> encoder = (m, b) -> {};
		private Function<FriendlyByteBuf, M> decoder;
		private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

		MessageBuilder(SimpleChannel channel, Class<M> type, int id, Optional<NetworkDirection> direction) {
			this.channel = channel; this.type = type; this.id = id; this.direction = direction;
		}

		public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
		public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }

		/**
		 * This builder has no consumerMainThread or consumerNetworkThread setter, unlike Forge's,
		 * so the consumer registered here is always null.
		 */
		public void add() { channel.registerMessage(id, type, encoder, decoder, consumer, direction); }
	}
}
