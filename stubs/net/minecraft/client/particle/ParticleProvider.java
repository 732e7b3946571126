// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;

public interface ParticleProvider<T extends ParticleOptions> {
	// createParticle
	Particle m_6966_(T options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd);

	default Particle createParticle(T options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
		return m_6966_(options, level, x, y, z, xd, yd, zd);
	}
}
