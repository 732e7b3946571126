package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.client.ClientRegistries;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.Launcher;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import org.junit.jupiter.api.Test;

// J29 on a dedicated server: the client-only subscribers are not on the mod bus, so even the client's events reach none of them.
class ClientRegistrationsOnServerTest {
	@Test
	void noClientSubscriberRunsOnADedicatedServer() {
		TestGame.start(false, "Alice");
		assertNull(Minecraft.getInstance());
		IEventBus bus = Launcher.modBus();
		bus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
		bus.post(new EntityRenderersEvent.RegisterRenderers());
		bus.post(new RegisterParticleProvidersEvent());
		bus.post(new FMLClientSetupEvent());
		assertTrue(ClientRegistries.layerDefinitions.isEmpty());
		assertTrue(ClientRegistries.entityRendererProviders.isEmpty());
		assertTrue(ClientRegistries.blockEntityRendererProviders.isEmpty());
		assertTrue(ClientRegistries.particleProviders.isEmpty());
		assertTrue(MenuScreens.SCREENS.isEmpty());
		assertNull(ItemProperties.getProperty(AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get(), new ResourceLocation("blocking")));
	}
}
