// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
	// What a message handler gets: the direction it travelled and, towards the server, its sender.
	public static class Context {
		private final NetworkDirection direction;
		@Nullable private final ServerPlayer sender;
		private boolean packetHandled;

		public Context(NetworkDirection direction, @Nullable ServerPlayer sender) {
			this.direction = direction;
			this.sender = sender;
		}

		public NetworkDirection getDirection() { return direction; }
		@Nullable public ServerPlayer getSender() { return sender; }
		public void setPacketHandled(boolean handled) { packetHandled = handled; }

		// Delivery happens on the game thread already, so the work runs at once.
		public CompletableFuture<Void> enqueueWork(Runnable work) {
			// Runs at once on whatever thread calls it, unlike Forge, which submits the work to
			// the game thread when called from another thread.
			work.run();
			return CompletableFuture.completedFuture(null);
		}
	}
}
