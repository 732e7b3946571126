/*
 * Builds the mod's own creative tab and also appends a subset of the mod's items to four vanilla
 * tabs. The tab is a deferred-register entry whose display-items lambda lists seventeen entries in
 * a fixed order. The listener below runs for each tab-contents build event on the mod bus and
 * picks what to append by matching the tab key. An item can therefore appear both in the mod tab
 * and in a vanilla one.
 */
package net.mcreator.ancientforgemastery.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class AncientForgemasteryModTabs {
	/**
	 * As with the other deferred registers, nothing here exists until REGISTRY is attached to the
	 * mod event bus.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "ancient_forgemastery");
	/**
	 * The title comes from a translation key and the icon is a supplier evaluated lazily, so the
	 * Remnant Artifact item only has to be registered by the time the icon is needed, not when
	 * this field is initialised.
	 */
	public static final RegistryObject<CreativeModeTab> ANCIENT_FORGEMASTERY = REGISTRY.register("ancient_forgemastery",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.ancient_forgemastery.ancient_forgemastery")).m_257737_(() -> new ItemStack(AncientForgemasteryModItems.REMNANT_ARTIFACT.get()))
					.m_257501_((parameters, tabData) -> {
						// Entries are shown in the order they are accepted here; the two spawn
						// eggs are not in this list.
						tabData.m_246326_(AncientForgemasteryModItems.COLLECTOR_MEDALLION.get());
						tabData.m_246326_(AncientForgemasteryModItems.ELIXIR_OF_VITALITY.get());
						tabData.m_246326_(AncientForgemasteryModItems.WARPING_LANTERN.get());
						tabData.m_246326_(AncientForgemasteryModItems.HOWLING_HELMET.get());
						tabData.m_246326_(AncientForgemasteryModItems.RAVAGING_CLAWS.get());
						tabData.m_246326_(AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get());
						tabData.m_246326_(AncientForgemasteryModItems.ECHOING_WARD.get());
						tabData.m_246326_(AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get());
						tabData.m_246326_(AncientForgemasteryModItems.ENCHANTING_TOME.get());
						tabData.m_246326_(AncientForgemasteryModItems.SPECTRAL_BOOTS.get());
						tabData.m_246326_(AncientForgemasteryModItems.REMNANT_ARTIFACT.get());
						tabData.m_246326_(AncientForgemasteryModItems.RAVAGER_HORN.get());
						tabData.m_246326_(AncientForgemasteryModItems.WOLF_FUR.get());
						tabData.m_246326_(AncientForgemasteryModItems.SOULSTONE.get());
						tabData.m_246326_(AncientForgemasteryModItems.PRIMORDIAL_SOULSTONE.get());
						tabData.m_246326_(AncientForgemasteryModItems.IRON_ROOTS.get());
						tabData.m_246326_(AncientForgemasteryModBlocks.FORGING_ALTAR.get().m_5456_());
					}).m_257652_());

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// Tab keys are compared with == because each vanilla tab key is a single shared constant;
		// an event for any tab not matched below adds nothing.
		if (tabData.getTabKey() == CreativeModeTabs.f_256791_) {
			tabData.m_246326_(AncientForgemasteryModBlocks.FORGING_ALTAR.get().m_5456_());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256797_) {
			tabData.m_246326_(AncientForgemasteryModItems.RAVAGING_CLAWS.get());
			tabData.m_246326_(AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get());
			tabData.m_246326_(AncientForgemasteryModItems.HOWLING_HELMET.get());
			tabData.m_246326_(AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get());
			tabData.m_246326_(AncientForgemasteryModItems.SPECTRAL_BOOTS.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256731_) {
			// The two spawn eggs are added only here, never to the mod's own tab.
			tabData.m_246326_(AncientForgemasteryModItems.WARDLING_SPAWN_EGG.get());
			tabData.m_246326_(AncientForgemasteryModItems.WARDLET_SPAWN_EGG.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256968_) {
			tabData.m_246326_(AncientForgemasteryModItems.REMNANT_ARTIFACT.get());
			tabData.m_246326_(AncientForgemasteryModItems.RAVAGER_HORN.get());
			tabData.m_246326_(AncientForgemasteryModItems.SOULSTONE.get());
			tabData.m_246326_(AncientForgemasteryModItems.PRIMORDIAL_SOULSTONE.get());
			tabData.m_246326_(AncientForgemasteryModItems.IRON_ROOTS.get());
			tabData.m_246326_(AncientForgemasteryModItems.WOLF_FUR.get());
		}
	}
}
