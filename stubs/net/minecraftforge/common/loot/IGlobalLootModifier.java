// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.common.loot;

import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public interface IGlobalLootModifier {
	// A JSON array of condition objects ({"condition": id, ...}); the types known here are
	// Forge's own (LootTableIdCondition).
	Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = Codec.of(json -> {
		// Only forge:loot_table_id conditions decode in this stub; Forge's codec reads any
		// registered loot condition type, vanilla ones included, which fail here.
		if (json == null || !json.isJsonArray()) return DataResult.error(() -> "Not a JSON array of conditions: " + json);
		JsonArray arr = json.getAsJsonArray();
		LootItemCondition[] out = new LootItemCondition[arr.size()];
		for (int i = 0; i < out.length; i++) {
			DataResult<LootItemCondition> r = LootTableIdCondition.read(arr.get(i));
			if (!r.isSuccess()) return DataResult.error(() -> r.error().get().message());
			out[i] = r.result().get();
		}
		return DataResult.success(out);
	}, conditions -> {
		JsonArray arr = new JsonArray();
		for (LootItemCondition c : conditions) {
			if (!(c instanceof LootTableIdCondition t)) return DataResult.error(() -> "Cannot write condition " + c);
			arr.add(t.write());
		}
		return DataResult.success((JsonElement) arr);
	});

	// A loot modifier object: "type" names its codec in the GLOBAL_LOOT_MODIFIER_SERIALIZERS registry.
	Codec<IGlobalLootModifier> DIRECT_CODEC = ResourceLocation.CODEC.<Codec<? extends IGlobalLootModifier>>flatXmap(id -> {
		Codec<? extends IGlobalLootModifier> c = serializers().getValue(id);
		return c != null ? DataResult.success(c) : DataResult.error(() -> "Unknown loot modifier type " + id);
	}, codec -> {
		ResourceLocation id = serializers().getKey(codec);
		return id != null ? DataResult.success(id) : DataResult.error(() -> "Unregistered loot modifier codec " + codec);
	}).dispatch("type", IGlobalLootModifier::codec, Function.identity());

	private static IForgeRegistry<Codec<? extends IGlobalLootModifier>> serializers() { return ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(); }

	ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

	Codec<? extends IGlobalLootModifier> codec();
}
