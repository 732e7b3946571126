/*
 * On the client only, listens on the mod event bus for particle provider registration and binds
 * each of the three mod particle types to the provider factory of its own particle class.
 */
package net.mcreator.ancientforgemastery.init;

import net.mcreator.ancientforgemastery.client.particle.EmberSparkParticle;
import net.mcreator.ancientforgemastery.client.particle.GauntletSteamParticle;
import net.mcreator.ancientforgemastery.client.particle.HowlingHelmetBreakParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class AncientForgemasteryModParticles {
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// registerSpriteSet hands each provider the sprite set loaded for that particle type, so
		// each provider draws its frames from the sprites loaded under that type's id.
		event.registerSpriteSet(AncientForgemasteryModParticleTypes.EMBER_SPARK.get(), EmberSparkParticle::provider);
		event.registerSpriteSet(AncientForgemasteryModParticleTypes.GAUNTLET_STEAM.get(), GauntletSteamParticle::provider);
		event.registerSpriteSet(AncientForgemasteryModParticleTypes.HOWLING_HELMET_BREAK.get(), HowlingHelmetBreakParticle::provider);
	}
}
