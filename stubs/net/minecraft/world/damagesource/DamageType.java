// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.damagesource;

// one damage type, as data/<ns>/damage_type/<path>.json gives it: the death message id and the hunger it costs
public record DamageType(String msgId, float exhaustion) {
}
