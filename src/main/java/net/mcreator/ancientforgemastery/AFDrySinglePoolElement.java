/*
 * A jigsaw structure element that keeps SinglePoolElement's template, processors, projection and
 * placement, and changes only the placement settings. After the parent builds them,
 * m_163782_(false) is applied to them. The codec is built from the parent's own three field
 * codecs. TYPE exposes that codec, and registerPoolElementType registers TYPE under ID on the mod
 * bus, so pool data can name the element by that id.
 */
package net.mcreator.ancientforgemastery;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElementType;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

/**
 * A SinglePoolElement that blocks waterlogging of placed structure blocks.
 */
@Mod.EventBusSubscriber(modid = "ancient_forgemastery", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class AFDrySinglePoolElement extends SinglePoolElement {

    public static final ResourceLocation ID = new ResourceLocation("ancient_forgemastery", "dry_single_pool_element");

    /**
     * Reuses the parent's field codecs so the serialized form matches a plain single element,
     * apart from its type id.
     */
    public static final Codec<AFDrySinglePoolElement> CODEC = RecordCodecBuilder.create(inst -> inst.group(SinglePoolElement.m_210465_(), SinglePoolElement.m_210462_(), SinglePoolElement.m_210538_()).apply(inst, AFDrySinglePoolElement::new));

    /**
     * StructurePoolElementType only supplies a codec, so a lambda returning CODEC is enough. The
     * same instance is registered and returned by m_207234_.
     */
    public static final StructurePoolElementType<AFDrySinglePoolElement> TYPE = () -> CODEC;

    /**
     * Called through the codec's method reference; it adds no state of its own.
     */
    protected AFDrySinglePoolElement(Either<ResourceLocation, StructureTemplate> template, Holder<StructureProcessorList> processors, StructureTemplatePool.Projection projection) {
        super(template, processors, projection);
    }

    @Override
    protected StructurePlaceSettings m_207169_(Rotation rotation, BoundingBox bb, boolean keepJigsaws) {
        // Starts from the parent's settings for this rotation and box, then passes false to
        // m_163782_; every other setting stays as the parent built it.
        return super.m_207169_(rotation, bb, keepJigsaws).m_163782_(false);
    }

    @Override
    public StructurePoolElementType<?> m_207234_() {
        return TYPE;
    }

    @SubscribeEvent
    public static void registerPoolElementType(RegisterEvent event) {
        // The supplier returns the shared TYPE, so the registered entry is identical to what
        // m_207234_ reports during serialization.
        event.register(Registries.f_257024_, ID, () -> TYPE);
    }
}
