/*
 * Registers the mod's three simple particle types, which carry no extra data beyond their type.
 */
package net.mcreator.ancientforgemastery.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AncientForgemasteryModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "ancient_forgemastery");
	/**
	 * false keeps these particles under the client's normal particle limit instead of forcing them
	 * to always spawn.
	 */
	public static final RegistryObject<SimpleParticleType> EMBER_SPARK = REGISTRY.register("ember_spark", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GAUNTLET_STEAM = REGISTRY.register("gauntlet_steam", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HOWLING_HELMET_BREAK = REGISTRY.register("howling_helmet_break", () -> new SimpleParticleType(false));
}
