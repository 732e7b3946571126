/*
 * Declares the mod's block registry under the ancient_forgemastery namespace, with one lazily
 * built entry for each block. Each supplier runs only when the registry fires, so code reading
 * these fields must call get() after registration. The item registry reuses all four entries to
 * create matching block items.
 */
package net.mcreator.ancientforgemastery.init;

import net.mcreator.ancientforgemastery.block.EmberBlossomBlockBlock;
import net.mcreator.ancientforgemastery.block.EmptyWarpingLanternBlockBlock;
import net.mcreator.ancientforgemastery.block.ForgingAltarBlock;
import net.mcreator.ancientforgemastery.block.WarpingLanternBlockBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AncientForgemasteryModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "ancient_forgemastery");
	public static final RegistryObject<Block> WARPING_LANTERN_BLOCK = REGISTRY.register("warping_lantern_block", () -> new WarpingLanternBlockBlock());
	public static final RegistryObject<Block> EMPTY_WARPING_LANTERN_BLOCK = REGISTRY.register("empty_warping_lantern_block", () -> new EmptyWarpingLanternBlockBlock());
	public static final RegistryObject<Block> FORGING_ALTAR = REGISTRY.register("forging_altar", () -> new ForgingAltarBlock());
	public static final RegistryObject<Block> EMBER_BLOSSOM_BLOCK = REGISTRY.register("ember_blossom_block", () -> new EmberBlossomBlockBlock());
}
