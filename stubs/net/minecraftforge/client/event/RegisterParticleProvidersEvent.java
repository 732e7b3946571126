// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.client.event;

import net.minecraft.client.ClientRegistries;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.eventbus.api.Event;

// Mod-bus event; the providers go to ClientRegistries.
public class RegisterParticleProvidersEvent extends Event {
	public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
		ParticleEngine.MutableSpriteSet sprites = new ParticleEngine.MutableSpriteSet(BuiltInRegistries.PARTICLE_TYPE.getKey(type));
		ClientRegistries.spriteSets.put(type, sprites);
		ClientRegistries.particleProviders.put(type, registration.create(sprites));
	}
}
