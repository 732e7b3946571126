// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class ParticleTypes {
	public static final SimpleParticleType ASH = register("ash");
	public static final SimpleParticleType CLOUD = register("cloud");
	public static final SimpleParticleType MYCELIUM = register("mycelium");
	public static final SimpleParticleType PORTAL = register("portal");
	public static final SimpleParticleType REVERSE_PORTAL = register("reverse_portal");
	public static final SimpleParticleType SMOKE = register("smoke");
	public static final SimpleParticleType f_123757_ = MYCELIUM;
	public static final SimpleParticleType f_123760_ = PORTAL;
	public static final SimpleParticleType f_123762_ = SMOKE;
	public static final SimpleParticleType f_123783_ = ASH;
	public static final SimpleParticleType f_123789_ = REVERSE_PORTAL;
	public static final SimpleParticleType f_123796_ = CLOUD;

	private static SimpleParticleType register(String id) {
		return Registry.register(BuiltInRegistries.PARTICLE_TYPE, id, new SimpleParticleType(false));
	}
}
