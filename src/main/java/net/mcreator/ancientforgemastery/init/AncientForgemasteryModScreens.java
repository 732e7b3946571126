/*
 * On the client, links the Forging Altar menu type to ForgingAltarGUIScreen, so opening a menu of
 * that type shows this screen.
 */
package net.mcreator.ancientforgemastery.init;

import net.mcreator.ancientforgemastery.client.gui.ForgingAltarGUIScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class AncientForgemasteryModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// The binding is queued with enqueueWork so it runs on the main thread after the parallel
		// setup phase, not inside it.
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(AncientForgemasteryModMenus.FORGING_ALTAR_GUI.get(), ForgingAltarGUIScreen::new);
		});
	}
}
