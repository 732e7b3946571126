// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

public interface LootDataResolver {
	// The table with this id, or LootTable.EMPTY.
	LootTable getLootTable(ResourceLocation id);
	default LootTable m_278676_(ResourceLocation id) { return getLootTable(id); }
}
