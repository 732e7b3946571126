/*
 * Registers every mod item in one deferred item registry, under the ancient_forgemastery
 * namespace. This includes block items for all four blocks and spawn eggs for both entity types.
 * Block items take their name from the block's registry path through the block helper. On the
 * client, setup also copies the property function that a vanilla item has under the name
 * "blocking" onto the shield item.
 */
package net.mcreator.ancientforgemastery.init;

import net.mcreator.ancientforgemastery.item.AnchoredEnderPearlItem;
import net.mcreator.ancientforgemastery.item.CollectorMedallionItem;
import net.mcreator.ancientforgemastery.item.EchoingWardItem;
import net.mcreator.ancientforgemastery.item.ElixirOfVitalityItem;
import net.mcreator.ancientforgemastery.item.EmberBlossomItem;
import net.mcreator.ancientforgemastery.item.EmptyWarpingLanternItem;
import net.mcreator.ancientforgemastery.item.EnchantingTomeItem;
import net.mcreator.ancientforgemastery.item.HowlingItem;
import net.mcreator.ancientforgemastery.item.IronRootsItem;
import net.mcreator.ancientforgemastery.item.IronboundGauntletItem;
import net.mcreator.ancientforgemastery.item.PrimordialSoulstoneItem;
import net.mcreator.ancientforgemastery.item.RavagerHornItem;
import net.mcreator.ancientforgemastery.item.RavagingClawsItem;
import net.mcreator.ancientforgemastery.item.RemnantArtifactItem;
import net.mcreator.ancientforgemastery.item.ShieldOfVindicationItem;
import net.mcreator.ancientforgemastery.item.SoulstoneItem;
import net.mcreator.ancientforgemastery.item.SpectralItem;
import net.mcreator.ancientforgemastery.item.WarpedEnderPearlItem;
import net.mcreator.ancientforgemastery.item.WarpingLanternItem;
import net.mcreator.ancientforgemastery.item.WolfFurItem;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Dist.CLIENT limits only the event subscription to clients; the static registry fields are still
 * created on both sides once the class loads.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class AncientForgemasteryModItems {
	/**
	 * Must stay above every entry: static fields initialize in source order, so an entry declared
	 * earlier would call register on a null registry.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "ancient_forgemastery");
	public static final RegistryObject<Item> REMNANT_ARTIFACT = REGISTRY.register("remnant_artifact", () -> new RemnantArtifactItem());
	public static final RegistryObject<Item> RAVAGER_HORN = REGISTRY.register("ravager_horn", () -> new RavagerHornItem());
	public static final RegistryObject<Item> SOULSTONE = REGISTRY.register("soulstone", () -> new SoulstoneItem());
	public static final RegistryObject<Item> ANCHORED_ENDER_PEARL = REGISTRY.register("anchored_ender_pearl", () -> new AnchoredEnderPearlItem());
	public static final RegistryObject<Item> COLLECTOR_MEDALLION = REGISTRY.register("collector_medallion", () -> new CollectorMedallionItem());
	public static final RegistryObject<Item> WARPING_LANTERN = REGISTRY.register("warping_lantern", () -> new WarpingLanternItem());
	public static final RegistryObject<Item> EMPTY_WARPING_LANTERN = REGISTRY.register("empty_warping_lantern", () -> new EmptyWarpingLanternItem());
	public static final RegistryObject<Item> RAVAGING_CLAWS = REGISTRY.register("ravaging_claws", () -> new RavagingClawsItem());
	public static final RegistryObject<Item> SHIELD_OF_VINDICATION = REGISTRY.register("shield_of_vindication", () -> new ShieldOfVindicationItem());
	/**
	 * The block helper names this item after the block's path, here warping_lantern_block, so
	 * block and item share an ID path.
	 */
	public static final RegistryObject<Item> WARPING_LANTERN_BLOCK = block(AncientForgemasteryModBlocks.WARPING_LANTERN_BLOCK);
	public static final RegistryObject<Item> EMPTY_WARPING_LANTERN_BLOCK = block(AncientForgemasteryModBlocks.EMPTY_WARPING_LANTERN_BLOCK);
	public static final RegistryObject<Item> FORGING_ALTAR = block(AncientForgemasteryModBlocks.FORGING_ALTAR);
	public static final RegistryObject<Item> ELIXIR_OF_VITALITY = REGISTRY.register("elixir_of_vitality", () -> new ElixirOfVitalityItem());
	public static final RegistryObject<Item> PRIMORDIAL_SOULSTONE = REGISTRY.register("primordial_soulstone", () -> new PrimordialSoulstoneItem());
	public static final RegistryObject<Item> ECHOING_WARD = REGISTRY.register("echoing_ward", () -> new EchoingWardItem());
	public static final RegistryObject<Item> WARDLING_SPAWN_EGG = REGISTRY.register("wardling_spawn_egg",
			() -> new ForgeSpawnEggItem(AncientForgemasteryModEntities.WARDLING, -16563888, -16372169, new Item.Properties()));
	public static final RegistryObject<Item> WARDLET_SPAWN_EGG = REGISTRY.register("wardlet_spawn_egg",
			() -> new ForgeSpawnEggItem(AncientForgemasteryModEntities.WARDLET, -16563888, -8283768, new Item.Properties()));
	public static final RegistryObject<Item> EMBER_BLOSSOM = REGISTRY.register("ember_blossom", () -> new EmberBlossomItem());
	public static final RegistryObject<Item> EMBER_BLOSSOM_BLOCK = block(AncientForgemasteryModBlocks.EMBER_BLOSSOM_BLOCK);
	public static final RegistryObject<Item> HOWLING_HELMET = REGISTRY.register("howling_helmet", () -> new HowlingItem.Helmet());
	public static final RegistryObject<Item> WARPED_ENDER_PEARL = REGISTRY.register("warped_ender_pearl", () -> new WarpedEnderPearlItem());
	public static final RegistryObject<Item> IRONBOUND_GAUNTLET = REGISTRY.register("ironbound_gauntlet", () -> new IronboundGauntletItem());
	public static final RegistryObject<Item> IRON_ROOTS = REGISTRY.register("iron_roots", () -> new IronRootsItem());
	public static final RegistryObject<Item> WOLF_FUR = REGISTRY.register("wolf_fur", () -> new WolfFurItem());
	public static final RegistryObject<Item> ENCHANTING_TOME = REGISTRY.register("enchanting_tome", () -> new EnchantingTomeItem());
	public static final RegistryObject<Item> SPECTRAL_BOOTS = REGISTRY.register("spectral_boots", () -> new SpectralItem.Boots());

	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		// block.get() runs inside the supplier when items register, which comes after blocks have
		// registered; calling it at field initialization would fail.
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}

	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// Queued onto the main thread because client setup runs in parallel; by this point all
		// items are registered, so get() resolves.
		event.enqueueWork(() -> {
			// Reuses the existing property function of the named vanilla item rather than defining
			// a new one, so the shield reports the same blocking value.
			ItemProperties.register(SHIELD_OF_VINDICATION.get(), new ResourceLocation("blocking"), ItemProperties.m_117829_(Items.f_42740_, new ResourceLocation("blocking")));
		});
	}
}
