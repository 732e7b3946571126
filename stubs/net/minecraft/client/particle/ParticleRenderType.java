// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.particle;

public interface ParticleRenderType {
	ParticleRenderType PARTICLE_SHEET_OPAQUE = () -> "PARTICLE_SHEET_OPAQUE";
	ParticleRenderType f_107430_ = PARTICLE_SHEET_OPAQUE;
	ParticleRenderType PARTICLE_SHEET_LIT = () -> "PARTICLE_SHEET_LIT";
	ParticleRenderType f_107432_ = PARTICLE_SHEET_LIT;

	String name();
}
