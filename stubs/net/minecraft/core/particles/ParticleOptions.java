// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

public interface ParticleOptions {
	ParticleType<?> getType();

	void writeToNetwork(FriendlyByteBuf buf);

	/**
	 * Abstract in Minecraft; here every option writes just its type's registry id.
	 */
	default String writeToString() { return String.valueOf(BuiltInRegistries.PARTICLE_TYPE.getKey(getType())); }
}
