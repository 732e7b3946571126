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
	public static final ResourceKey<Biome> PLAINS = register("plains", true);
	public static final ResourceKey<Biome> NETHER_WASTES = register("nether_wastes", false);
	public static final ResourceKey<Biome> THE_END = register("the_end", false);

	private static ResourceKey<Biome> register(String id, boolean precipitation) {
		ResourceKey<Biome> k = ResourceKey.create(REGISTRY, new ResourceLocation(id));
		HOLDERS.put(k, new Holder.Reference<>(k, new Biome(precipitation)));
		return k;
	}

	// The holder of a biome named here (stand-in lookup in place of the data-driven biome registry)
	public static Holder<Biome> holder(ResourceKey<Biome> key) { return HOLDERS.get(key); }
}
