// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// Interned tag keys. Contents come from data/<ns>/tags/<dir>/<path>.json on the classpath
// (every file of that name, merged unless one says "replace"); "#ns:tag" entries nest.
public final class TagKey<T> {
	private static final Map<String, TagKey<?>> VALUES = new ConcurrentHashMap<>();
	private static final Map<String, Set<ResourceLocation>> CONTENTS = new ConcurrentHashMap<>();
	private final ResourceKey<? extends Registry<T>> registry;
	private final ResourceLocation location;

	private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		this.registry = registry;
		this.location = location;
	}

	@SuppressWarnings("unchecked")
	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		return (TagKey<T>) VALUES.computeIfAbsent(registry.location() + " / " + location, k -> new TagKey<>(registry, location));
	}

	public ResourceKey<? extends Registry<T>> registry() { return registry; }

	public ResourceLocation location() { return location; }

	// Stand-in: the ids in this tag.
	public Set<ResourceLocation> ids() {
		return CONTENTS.computeIfAbsent(registry.location() + " / " + location, k -> Collections.unmodifiableSet(read(dir(), location, new LinkedHashSet<>())));
	}

	// Stand-in: whether the entry with this id is in the tag.
	public boolean contains(ResourceLocation id) { return ids().contains(id); }

	// Stand-in: forget what was read, so the next lookup reads the classpath again.
	public static void clearCache() { CONTENTS.clear(); }

	private String dir() {
		String p = registry.location().getPath();
		return switch (p) {
			case "item", "block", "entity_type", "fluid", "game_event" -> p + "s";
			default -> p;
		};
	}

	private static Set<ResourceLocation> read(String dir, ResourceLocation tag, Set<ResourceLocation> seen) {
		Set<ResourceLocation> out = new LinkedHashSet<>();
		if (!seen.add(tag)) return out;
		String path = "data/" + tag.getNamespace() + "/tags/" + dir + "/" + tag.getPath() + ".json";
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		if (cl == null) cl = TagKey.class.getClassLoader();
		List<JsonObject> files = new ArrayList<>();
		try {
			Enumeration<URL> urls = cl.getResources(path);
			while (urls.hasMoreElements()) {
				try (InputStream in = urls.nextElement().openStream()) {
					files.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + path, e);
		}
		for (JsonObject f : files) {
			// Forge's "remove" list in a tag file is not read here, so nothing can take entries
			// out of a tag merged from another file.
			if (f.has("replace") && f.get("replace").getAsBoolean()) out.clear();
			if (!f.has("values")) continue;
			for (JsonElement v : f.getAsJsonArray("values")) {
				// An object entry's "required" flag is ignored, so its id is always added. In the
				// game, a required entry that is missing stops the tag from loading.
				String id = v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString();
				if (id.startsWith("#")) out.addAll(read(dir, new ResourceLocation(id.substring(1)), seen));
				else out.add(new ResourceLocation(id));
			}
		}
		return out;
	}

	@Override
	public String toString() { return "TagKey[" + registry.location() + " / " + location + "]"; }
}
