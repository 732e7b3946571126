// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.List;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

// A pool element placing one template, named by id; its processor list is named by id too.
public class SinglePoolElement extends StructurePoolElement {
	private static final ResourceKey<Registry<StructureProcessorList>> PROCESSOR_LIST = ResourceKey.createRegistryKey(new ResourceLocation("worldgen/processor_list"));
	/**
	 * Encoding a by-value template throws here; Minecraft's codec returns an error result instead.
	 */
	private static final Codec<Either<ResourceLocation, StructureTemplate>> TEMPLATE_CODEC = ResourceLocation.CODEC
			.xmap(Either::left, e -> e.left().orElseThrow(() -> new IllegalStateException("Can not serialize a runtime pool element")));
	/**
	 * Any id decodes to an empty list under that key; Minecraft resolves it in the registry and
	 * also accepts an inline list.
	 */
	private static final Codec<Holder<StructureProcessorList>> PROCESSORS_CODEC = ResourceLocation.CODEC.xmap(
			id -> new Holder.Reference<>(ResourceKey.create(PROCESSOR_LIST, id), new StructureProcessorList(List.of())),
			h -> h.unwrapKey().map(ResourceKey::location).orElse(new ResourceLocation("empty")));
	public static final Codec<SinglePoolElement> CODEC = RecordCodecBuilder.create(i -> i.group(templateCodec(), processorsCodec(), projectionCodec()).apply(i, SinglePoolElement::new));
	protected final Either<ResourceLocation, StructureTemplate> template;
	protected final Holder<StructureProcessorList> processors;

	protected SinglePoolElement(Either<ResourceLocation, StructureTemplate> template, Holder<StructureProcessorList> processors, StructureTemplatePool.Projection projection) {
		super(projection);
		this.template = template;
		this.processors = processors;
	}

	protected static <E extends SinglePoolElement> RecordCodecBuilder<E, Either<ResourceLocation, StructureTemplate>> templateCodec() {
		return TEMPLATE_CODEC.fieldOf("location").forGetter(e -> e.template);
	}
	protected static <E extends SinglePoolElement> RecordCodecBuilder<E, Either<ResourceLocation, StructureTemplate>> m_210465_() { return templateCodec(); }
	protected static <E extends SinglePoolElement> RecordCodecBuilder<E, Holder<StructureProcessorList>> processorsCodec() {
		return PROCESSORS_CODEC.fieldOf("processors").forGetter(e -> e.processors);
	}
	protected static <E extends SinglePoolElement> RecordCodecBuilder<E, Holder<StructureProcessorList>> m_210462_() { return processorsCodec(); }

	public Either<ResourceLocation, StructureTemplate> getTemplate() { return template; }
	public Holder<StructureProcessorList> getProcessors() { return processors; }

	// The settings each placed piece of this element is placed with.
	protected StructurePlaceSettings m_207169_(Rotation rotation, BoundingBox box, boolean keepJigsaws) {
		// keepJigsaws is ignored here; Minecraft also adds a processor dropping structure blocks,
		// a jigsaw replacer when keepJigsaws is false, and the projection's processors.
		StructurePlaceSettings s = new StructurePlaceSettings();
		s.setBoundingBox(box);
		s.setRotation(rotation);
		s.setKnownShape(true);
		s.setIgnoreEntities(false);
		s.setFinalizeEntities(true);
		processors.value().list().forEach(s::addProcessor);
		return s;
	}
	// stand-in helper: the settings a placement of this element uses (the game's place() asks for them)
	public final StructurePlaceSettings placeSettings(Rotation rotation, BoundingBox box, boolean keepJigsaws) { return m_207169_(rotation, box, keepJigsaws); }
	@Override
	public StructurePoolElementType<?> m_207234_() { return StructurePoolElementType.SINGLE; }
	@Override
	public String toString() { return "Single[" + template + "]"; }
}
