/*
 * Sets up a versioned network channel and registers one message type that goes from server to
 * client, with encoding, decoding and handling delegated to ImpulseHolder.
 */
package net.mcreator.ancientforgemastery;

import java.util.Optional;

import net.mcreator.ancientforgemastery.network.ImpulseHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Installs network handling on the client-server channel as needed to handle ImpulseHolder packets.
 */
public class PacketHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Each side accepts the other only if the reported version string equals PROTOCOL_VERSION
     * exactly.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("ancient_forgemastery", "main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
    private static int packetId = 0;

    public static void registerCommon() {
        // Each call takes the next id from packetId, so registerCommon should run once during
        // setup.
        INSTANCE.registerMessage(packetId++, ImpulseHolder.class, ImpulseHolder::encode, ImpulseHolder::decode, ImpulseHolder::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }
}
