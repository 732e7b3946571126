// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package com.mojang.blaze3d.vertex;

/**
 * No methods here, unlike the game's VertexConsumer.
 */
public interface VertexConsumer {
}
