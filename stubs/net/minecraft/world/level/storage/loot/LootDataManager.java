// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.storage.loot;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

// Loot tables from data/<ns>/loot_tables/<path>.json on the classpath, read once each.
public class LootDataManager implements LootDataResolver {
	private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

	@Override
	public LootTable getLootTable(ResourceLocation id) {
		// Tables are read from the classpath on first request and cached, EMPTY included;
		// Minecraft loads all tables from data packs at reload.
		return tables.computeIfAbsent(id, LootDataManager::load);
	}
	// stand-in helper: puts a table in place of the file
	public void register(ResourceLocation id, LootTable t) { tables.put(id, t); }

	private static LootTable load(ResourceLocation id) {
		String path = "data/" + id.getNamespace() + "/loot_tables/" + id.getPath() + ".json";
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		try (InputStream in = cl != null ? cl.getResourceAsStream(path) : ClassLoader.getSystemResourceAsStream(path)) {
			if (in == null) return LootTable.EMPTY;
			JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			LootTable t = LootTable.fromJson(o);
			t.setLootTableId(id);
			return t;
		} catch (Exception e) {
			return LootTable.EMPTY;
		}
	}
}
