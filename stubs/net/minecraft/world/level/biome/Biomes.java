// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.biome;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public abstract class Biomes {
	private static final ResourceKey<Registry<Biome>> REGISTRY = ResourceKey.createRegistryKey(new ResourceLocation("worldgen/biome"));
	private static final Map<ResourceKey<Biome>, Holder<Biome>> HOLDERS = new HashMap<>();
	public static final ResourceKey<Biome> PLAINS = register("plains", true, 0.8F);
	public static final ResourceKey<Biome> DESERT = register("desert", false, 2.0F);
	public static final ResourceKey<Biome> SNOWY_PLAINS = register("snowy_plains", true, 0.0F);
	public static final ResourceKey<Biome> NETHER_WASTES = register("nether_wastes", false, 2.0F);
	public static final ResourceKey<Biome> THE_END = register("the_end", false, 0.5F);

	private static ResourceKey<Biome> register(String id, boolean precipitation, float temperature) {
		ResourceKey<Biome> k = ResourceKey.create(REGISTRY, new ResourceLocation(id));
		HOLDERS.put(k, new Holder.Reference<>(k, new Biome(precipitation, temperature)));
		return k;
	}

	// The holder of a biome named here (stand-in lookup in place of the data-driven biome registry)
	public static Holder<Biome> holder(ResourceKey<Biome> key) { return HOLDERS.get(key); }
}
