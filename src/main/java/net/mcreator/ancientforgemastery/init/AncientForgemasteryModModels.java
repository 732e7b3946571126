/*
 * Supplies the client with the mesh definition behind each model layer location, which renderers
 * and armor models use to bake their parts. Each call pairs a model class's layer location with
 * its createBodyLayer method, so adding a model means adding a line here.
 */
package net.mcreator.ancientforgemastery.init;

import net.mcreator.ancientforgemastery.client.model.Modelhowling_helmet;
import net.mcreator.ancientforgemastery.client.model.Modelspectral_boots_down;
import net.mcreator.ancientforgemastery.client.model.Modelspectral_boots_open;
import net.mcreator.ancientforgemastery.client.model.Modelspectral_boots_up;
import net.mcreator.ancientforgemastery.client.model.Modelspectral_eyes;
import net.mcreator.ancientforgemastery.client.model.Modelwardlet;
import net.mcreator.ancientforgemastery.client.model.Modelwardling;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class AncientForgemasteryModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// The method reference is called later, when layers are baked, not at registration; a
		// layer location left out here has no definition to bake.
		event.registerLayerDefinition(Modelwardlet.LAYER_LOCATION, Modelwardlet::createBodyLayer);
		event.registerLayerDefinition(Modelspectral_boots_open.LAYER_LOCATION, Modelspectral_boots_open::createBodyLayer);
		event.registerLayerDefinition(Modelspectral_boots_up.LAYER_LOCATION, Modelspectral_boots_up::createBodyLayer);
		event.registerLayerDefinition(Modelspectral_eyes.LAYER_LOCATION, Modelspectral_eyes::createBodyLayer);
		event.registerLayerDefinition(Modelwardling.LAYER_LOCATION, Modelwardling::createBodyLayer);
		event.registerLayerDefinition(Modelhowling_helmet.LAYER_LOCATION, Modelhowling_helmet::createBodyLayer);
		event.registerLayerDefinition(Modelspectral_boots_down.LAYER_LOCATION, Modelspectral_boots_down::createBodyLayer);
	}
}
