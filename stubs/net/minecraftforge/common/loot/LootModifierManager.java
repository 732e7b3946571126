// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.common.loot;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;

import net.minecraft.resources.ResourceLocation;

// The data pack's global loot modifiers: data/forge/loot_modifiers/global_loot_modifiers.json
// lists ids, each read from data/<ns>/loot_modifiers/<path>.json with IGlobalLootModifier.DIRECT_CODEC.
public class LootModifierManager {
	private static List<IGlobalLootModifier> loaded;

	public static synchronized List<IGlobalLootModifier> getAllLootMods() {
		// Read once from the classpath and cached for good here; Forge reloads modifiers from data
		// packs on each resource reload.
		if (loaded == null) loaded = load();
		return loaded;
	}

	private static List<IGlobalLootModifier> load() {
		List<IGlobalLootModifier> out = new ArrayList<>();
		JsonElement index = readJson("data/forge/loot_modifiers/global_loot_modifiers.json");
		if (index == null || !index.isJsonObject() || !index.getAsJsonObject().has("entries")) return out;
		for (JsonElement e : index.getAsJsonObject().getAsJsonArray("entries")) {
			ResourceLocation id = new ResourceLocation(e.getAsString());
			JsonElement json = readJson("data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json");
			// Forge logs and skips a modifier that is missing or fails to decode; this stub
			// throws.
			if (json == null) throw new IllegalStateException("Missing loot modifier " + id);
			DataResult<IGlobalLootModifier> r = IGlobalLootModifier.DIRECT_CODEC.read(json);
			out.add(r.getOrThrow(false, msg -> System.err.println("Could not decode loot modifier " + id + ": " + msg)));
		}
		return out;
	}

	private static JsonElement readJson(String path) {
		try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
			if (in == null) return null;
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (java.io.IOException ex) {
			throw new RuntimeException("Could not read " + path, ex);
		}
	}
}
