// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

// The client's view of one dimension: the server level's own storage, answering as the client side.
public class ClientLevel extends Level {
	public final Level serverLevel;

	public ClientLevel(Level serverLevel) {
		super(serverLevel, true);
		this.serverLevel = serverLevel;
	}

	// recorded like any level's particles, and made live by the registered provider
	@Override
	public void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
		// Minecraft routes this through the level renderer, which drops distant particles; here
		// none are dropped.
		super.addParticle(options, x, y, z, xd, yd, zd);
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft != null && minecraft.level == this)
			minecraft.particleEngine.createParticle(options, x, y, z, xd, yd, zd);
	}
}
