/*
 * Carries three doubles from server to client and applies them as a push to the local player.
 * encode and decode must keep the x, y, z order, and decode gets that order because Java evaluates
 * constructor arguments from left to right.
 */
package net.mcreator.ancientforgemastery.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client message: a push that the receiving client adds to its own player's motion.
 * PacketHandler registers it for PLAY_TO_CLIENT only.
 */
public class ImpulseHolder {
	private final double x, y, z;

	public ImpulseHolder(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void encode(ImpulseHolder message, FriendlyByteBuf buffer) {
		buffer.writeDouble(message.x);
		buffer.writeDouble(message.y);
		buffer.writeDouble(message.z);
	}

	public static ImpulseHolder decode(FriendlyByteBuf buffer) {
		return new ImpulseHolder(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
	}

	public static void handle(ImpulseHolder message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			Minecraft mc = Minecraft.m_91087_();
			// Without a client player there is nobody to push.
			if (mc == null || mc.f_91074_ == null)
				return;
			// push adds to the current motion rather than replacing it, so two messages handled in
			// one tick add up.
			mc.f_91074_.push(message.x, message.y, message.z);
		});
		// Marked handled at once, while the push itself runs later on the main thread.
		context.setPacketHandled(true);
	}
}
