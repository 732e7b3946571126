// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public abstract class StructurePoolElement {
	// {"element_type": "<type id>", ...the type's own fields}
	public static final Codec<StructurePoolElement> CODEC = ResourceLocation.CODEC
			.<StructurePoolElementType<?>>xmap(id -> BuiltInRegistries.STRUCTURE_POOL_ELEMENT.get(id), t -> BuiltInRegistries.STRUCTURE_POOL_ELEMENT.getKey(t))
			.dispatch("element_type", StructurePoolElement::m_207234_, StructurePoolElementType::codec);
	private volatile StructureTemplatePool.Projection projection;

	protected StructurePoolElement(StructureTemplatePool.Projection projection) { this.projection = projection; }

	protected static <E extends StructurePoolElement> RecordCodecBuilder<E, StructureTemplatePool.Projection> projectionCodec() {
		return StructureTemplatePool.Projection.CODEC.fieldOf("projection").forGetter(StructurePoolElement::getProjection);
	}
	protected static <E extends StructurePoolElement> RecordCodecBuilder<E, StructureTemplatePool.Projection> m_210538_() { return projectionCodec(); }

	public StructureTemplatePool.Projection getProjection() { return projection; }
	public StructurePoolElementType<?> getType() { return m_207234_(); }
	public abstract StructurePoolElementType<?> m_207234_();
}
