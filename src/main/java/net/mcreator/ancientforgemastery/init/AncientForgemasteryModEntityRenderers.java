/*
 * Binds each mod entity type to its renderer, on the client only, when the renderer registration
 * event fires.
 */
package net.mcreator.ancientforgemastery.init;

import net.mcreator.ancientforgemastery.client.renderer.WardletRenderer;
import net.mcreator.ancientforgemastery.client.renderer.WardlingRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class AncientForgemasteryModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Constructor references let the game build each renderer later with its own context.
		event.registerEntityRenderer(AncientForgemasteryModEntities.WARDLING.get(), WardlingRenderer::new);
		event.registerEntityRenderer(AncientForgemasteryModEntities.WARDLET.get(), WardletRenderer::new);
	}
}
