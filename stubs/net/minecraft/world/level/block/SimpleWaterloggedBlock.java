// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.block;

/**
 * Empty here, unlike Minecraft, whose interface gives default methods for placing and picking up
 * water.
 */
public interface SimpleWaterloggedBlock {
}
