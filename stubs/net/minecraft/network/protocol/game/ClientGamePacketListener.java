// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.network.protocol.game;

/**
 * Declares no handlers, unlike Minecraft's, which has one handle method per clientbound game
 * packet.
 */
public interface ClientGamePacketListener {
}
