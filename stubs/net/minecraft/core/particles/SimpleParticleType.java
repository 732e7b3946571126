// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.core.particles;

import net.minecraft.network.FriendlyByteBuf;

// A particle type that is its own options (no parameters).
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
	public SimpleParticleType(boolean overrideLimiter) {
		super(overrideLimiter);
	}

	public SimpleParticleType getType() { return this; }

	public void writeToNetwork(FriendlyByteBuf buf) {
	}

	@Override
	public String toString() { return writeToString(); }
}
