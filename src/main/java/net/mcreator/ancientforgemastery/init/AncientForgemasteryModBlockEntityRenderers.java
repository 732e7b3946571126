/*
 * Binds the forging altar's block entity type to ForgingAltarRenderer on the client.
 */
package net.mcreator.ancientforgemastery.init;

import net.mcreator.ancientforgemastery.client.renderer.ForgingAltarRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only subscriber, so the altar's renderer class never loads on a dedicated server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class AncientForgemasteryModBlockEntityRenderers {
	@SubscribeEvent
	public static void registerBlockEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// RegisterRenderers fires after registration, so FORGING_ALTAR.get() already holds the
		// registered type, and the constructor reference lets the game build the renderer from its
		// context.
		event.registerBlockEntityRenderer(AncientForgemasteryModBlockEntities.FORGING_ALTAR.get(), ForgingAltarRenderer::new);
	}
}
