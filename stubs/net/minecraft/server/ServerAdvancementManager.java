// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

// The data pack's advancements, read from the classpath when first asked for.
public class ServerAdvancementManager {
	private final Map<ResourceLocation, Optional<Advancement>> advancements = new LinkedHashMap<>();

	/**
	 * Misses are cached for good; Minecraft fills its map at each data pack reload instead.
	 */
	@Nullable
	public synchronized Advancement getAdvancement(ResourceLocation id) { return advancements.computeIfAbsent(id, k -> Optional.ofNullable(Advancement.load(k))).orElse(null); }

	@Nullable
	public Advancement m_136041_(ResourceLocation id) { return getAdvancement(id); }
}
