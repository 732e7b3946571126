// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.DataResult;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

// forge:loot_table_id: holds when the loot being generated comes from the named table.
public class LootTableIdCondition implements LootItemCondition {
	static final ResourceLocation ID = new ResourceLocation("forge", "loot_table_id");
	private final ResourceLocation targetLootTableId;

	public LootTableIdCondition(ResourceLocation targetLootTableId) { this.targetLootTableId = targetLootTableId; }

	@Override
	public boolean test(LootContext context) { return targetLootTableId.equals(context.getQueriedLootTableId()); }

	static DataResult<LootItemCondition> read(JsonElement json) {
		if (json == null || !json.isJsonObject()) return DataResult.error(() -> "Not a condition object: " + json);
		JsonObject o = json.getAsJsonObject();
		String type = o.has("condition") ? o.get("condition").getAsString() : "";
		if (!ID.toString().equals(type)) return DataResult.error(() -> "Unknown loot condition " + type);
		// A missing loot_table_id gives a DataResult error in this stub, where Forge's serializer
		// for this condition reads it with GsonHelper and throws a JsonSyntaxException.
		if (!o.has("loot_table_id")) return DataResult.error(() -> "Missing loot_table_id in " + o);
		return DataResult.success(new LootTableIdCondition(new ResourceLocation(o.get("loot_table_id").getAsString())));
	}

	JsonObject write() {
		JsonObject o = new JsonObject();
		o.addProperty("condition", ID.toString());
		o.addProperty("loot_table_id", targetLootTableId.toString());
		return o;
	}
}
