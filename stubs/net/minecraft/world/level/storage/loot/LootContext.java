// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

// What a roll of a loot table sees: the level, the random source, where other tables come from,
// and named parameters (the entity killed, the tool used...).
public class LootContext {
	private final ServerLevel level;
	private final RandomSource random;
	private final LootDataResolver resolver;
	private final Map<String, Object> params = new HashMap<>();
	private ResourceLocation queriedLootTableId;

	public LootContext(ServerLevel level, RandomSource random, LootDataResolver resolver) {
		this.level = level; this.random = random; this.resolver = resolver;
	}

	public ServerLevel getLevel() { return level; }
	public RandomSource getRandom() { return random; }
	public LootDataResolver getResolver() { return resolver; }
	public LootDataResolver m_278643_() { return getResolver(); }
	public ResourceLocation getQueriedLootTableId() { return queriedLootTableId; }
	/**
	 * Replaces the id on every call; Forge keeps the first non-null id it is given and ignores
	 * later ones.
	 */
	public void setQueriedLootTableId(ResourceLocation id) { queriedLootTableId = id; }
}
