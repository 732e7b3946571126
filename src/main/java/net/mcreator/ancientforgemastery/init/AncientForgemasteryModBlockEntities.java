/*
 * Declares the block entity types in a DeferredRegister that AncientForgemasteryMod attaches to
 * the mod bus. Each block entity's constructor reads its RegistryObject through get(), so no block
 * entity can be built before this registry has filled.
 */
package net.mcreator.ancientforgemastery.init;

import net.mcreator.ancientforgemastery.block.entity.EmptyWarpingLanternBlockBlockEntity;
import net.mcreator.ancientforgemastery.block.entity.ForgingAltarBlockEntity;
import net.mcreator.ancientforgemastery.block.entity.WarpingLanternBlockBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Block entity types, each valid on the block of the same name. The blocks are read only when the
 * suppliers run, after the block registry is filled.
 */
public class AncientForgemasteryModBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "ancient_forgemastery");
	/**
	 * build(null) passes no data-fixer type; the other two types are built the same way.
	 */
	public static final RegistryObject<BlockEntityType<ForgingAltarBlockEntity>> FORGING_ALTAR = REGISTRY.register("forging_altar",
			() -> BlockEntityType.Builder.of(ForgingAltarBlockEntity::new, AncientForgemasteryModBlocks.FORGING_ALTAR.get()).build(null));
	public static final RegistryObject<BlockEntityType<WarpingLanternBlockBlockEntity>> WARPING_LANTERN_BLOCK = REGISTRY.register("warping_lantern_block",
			() -> BlockEntityType.Builder.of(WarpingLanternBlockBlockEntity::new, AncientForgemasteryModBlocks.WARPING_LANTERN_BLOCK.get()).build(null));
	/**
	 * Valid only on EMPTY_WARPING_LANTERN_BLOCK, so the dark lantern's block entity has a
	 * different type from the lit one's while keeping the same saved layout.
	 */
	public static final RegistryObject<BlockEntityType<EmptyWarpingLanternBlockBlockEntity>> EMPTY_WARPING_LANTERN_BLOCK = REGISTRY.register("empty_warping_lantern_block",
			() -> BlockEntityType.Builder.of(EmptyWarpingLanternBlockBlockEntity::new, AncientForgemasteryModBlocks.EMPTY_WARPING_LANTERN_BLOCK.get()).build(null));
}
