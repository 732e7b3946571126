/*
 * Watches the jump key on the client and sends an empty message on its own channel on a fresh
 * press made while already airborne and neither flying nor spectating. The server handler runs
 * SBStartMainProcedure for the sending player on the server thread. The detector keeps last-tick
 * key and movement states in static fields, so each press fires at most once.
 */
package net.mcreator.ancientforgemastery;

import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.procedures.SBStartMainProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "ancient_forgemastery", bus = Mod.EventBusSubscriber.Bus.MOD)
public class SBKeyMain {

    private static final String PROTOCOL_VERSION = "1";
    private static int packetId = 0;
    /**
     * A separate channel from PacketHandler's; peers must report version "1" to connect.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("ancient_forgemastery", "sb_key_main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        // Registration is queued onto the main thread from the mod-bus setup event and must finish
        // before sendToServer is used.
        event.enqueueWork(() ->
            CHANNEL.registerMessage(packetId++, JumpPressedMessage.class,
                    JumpPressedMessage::encode, JumpPressedMessage::decode, JumpPressedMessage::handle)
        );
    }

    public static class JumpPressedMessage {
        public JumpPressedMessage() {}

        public static void encode(JumpPressedMessage message, FriendlyByteBuf buffer) {
            // no data to encode
        }

        public static JumpPressedMessage decode(FriendlyByteBuf buffer) {
            // Returns a new empty message, matching encode, which writes nothing.
            return new JumpPressedMessage();
        }

        public static void handle(JumpPressedMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            // Queued so the procedure runs on the server thread; getSender is null when no player
            // sent the message, and such messages are dropped.
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player == null) return;
                SBStartMainProcedure.execute(player.m_9236_(), player);
            });
            // Marked handled immediately, before the queued work runs.
            context.setPacketHandled(true);
        }
    }

    @Mod.EventBusSubscriber(modid = "ancient_forgemastery", value = Dist.CLIENT)
    public static class ClientJumpDetector {
        /**
         * Previous-tick snapshots; the trigger reads these, so a player still on the ground last
         * tick cannot fire.
         */
        private static boolean wasJumpDown = false;
        private static boolean wasAirborneLastTick = false;
        private static boolean wasFlyingLastTick = false;
        private static boolean wasSpectatorLastTick = false;

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;

            Minecraft mc = Minecraft.m_91087_();
            if (mc == null || mc.f_91074_ == null) return;

			// Skip input while any screen is open (inventory, pause, chat, etc.)
			if (mc.f_91080_ != null) {
				// Keep states fresh so we don't fire the instant a screen closes
				wasJumpDown = false;
				// Refreshing the movement snapshots means the first tick after a screen closes
				// compares against current state.
				wasAirborneLastTick = !mc.f_91074_.m_20096_();
				wasFlyingLastTick = mc.f_91074_.m_150110_().f_35935_;
				wasSpectatorLastTick = mc.f_91074_.m_5833_();
				return;
			}

            boolean jumpDown = mc.f_91066_.f_92089_.m_90857_();
            boolean airborneNow = !mc.f_91074_.m_20096_();
            boolean flyingNow = mc.f_91074_.m_150110_().f_35935_;
            boolean spectatorNow = mc.f_91074_.m_5833_();

            // Trigger once on press edge AND only when:
			// - was airborne last tick (disallows triggering from the ground)
			// - and is NOT flying / spectator (disallows in creative flight, spectator flight)
            if (jumpDown && !wasJumpDown
					&& wasAirborneLastTick
					&& !wasFlyingLastTick
                    && !wasSpectatorLastTick) {
                // Example: key up last tick, player off the ground last tick, not flying or
                // spectating, key down now; one message is sent. Holding the key sends nothing
                // more because wasJumpDown stays true.
                CHANNEL.sendToServer(new JumpPressedMessage());
            }

            // Updated on every tick that reaches here, whether or not a message was sent.
            wasJumpDown = jumpDown;
            wasAirborneLastTick = airborneNow;
            wasFlyingLastTick = flyingNow;
            wasSpectatorLastTick = spectatorNow;
        }
    }
}
