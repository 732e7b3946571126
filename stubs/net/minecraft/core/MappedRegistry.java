// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.core;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// The one registry implementation: entries by id in registration order, one object per id.
// A registry can name the class whose static initializer registers its vanilla entries; it is
// loaded on the first lookup, so vanilla constants exist in whatever order classes initialise.
// A data-driven registry can read entries on demand from data/<ns>/<dir>/<path>.json.
public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	private final List<T> byId = new ArrayList<>();
	private final ResourceLocation defaultKey;
	private String bootstrapClass;
	private boolean bootstrapped;
	private Function<JsonElement, T> jsonReader;
	private Function<ResourceLocation, T> fallback;

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
		this(key, null, null);
	}

	public MappedRegistry(ResourceKey<? extends Registry<T>> key, String defaultId, String bootstrapClass) {
		this.key = key;
		this.defaultKey = defaultId == null ? null : new ResourceLocation(defaultId);
		this.bootstrapClass = bootstrapClass;
	}

	// Stand-in: entries missing from the map are read from data/<ns>/<registry path>/<path>.json
	// with the reader; ids the classpath lacks go to the fallback (null: they stay missing).
	public MappedRegistry<T> dataDriven(Function<JsonElement, T> jsonReader, Function<ResourceLocation, T> fallback) {
		this.jsonReader = jsonReader;
		this.fallback = fallback;
		return this;
	}

	private void bootstrap() {
		if (bootstrapped || bootstrapClass == null) return;
		bootstrapped = true;
		try {
			Class.forName(bootstrapClass, true, MappedRegistry.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			// not written yet
		}
	}

	private Holder.Reference<T> ref(ResourceLocation id) {
		bootstrap();
		Holder.Reference<T> r = byLocation.get(id);
		// Through this, get, getOptional, containsKey and getHolder can register a new entry as a
		// side effect, while Minecraft's lookups only read entries already registered.
		if (r == null && id != null && (jsonReader != null || fallback != null)) {
			T loaded = load(id);
			if (loaded != null) {
				register(id, loaded);
				r = byLocation.get(id);
			}
		}
		return r;
	}

	private T load(ResourceLocation id) {
		if (jsonReader != null) {
			String path = "data/" + id.getNamespace() + "/" + key.location().getPath() + "/" + id.getPath() + ".json";
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			if (cl == null) cl = MappedRegistry.class.getClassLoader();
			try (InputStream in = cl.getResourceAsStream(path)) {
				if (in != null) return jsonReader.apply(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
			} catch (java.io.IOException e) {
				throw new IllegalStateException("Cannot read " + path, e);
			}
		}
		return fallback == null ? null : fallback.apply(id);
	}

	/**
	 * No frozen state is kept, so registering works at any time, while Minecraft's MappedRegistry
	 * throws once the registry has been frozen.
	 */
	public Holder.Reference<T> register(ResourceLocation id, T value) {
		if (value == null) throw new IllegalArgumentException("Null value for " + id + " in " + key);
		Holder.Reference<T> old = byLocation.get(id);
		if (old != null) {
			if (old.value() == value) return old;
			throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.location());
		}
		Holder.Reference<T> r = new Holder.Reference<>(ResourceKey.create(key, id), value);
		byLocation.put(id, r);
		byValue.put(value, r);
		byId.add(value);
		return r;
	}

	public Holder.Reference<T> register(ResourceKey<T> k, T value) { return register(k.location(), value); }

	public ResourceKey<? extends Registry<T>> key() { return key; }

	public ResourceLocation getKey(T value) {
		bootstrap();
		Holder.Reference<T> r = byValue.get(value);
		return r != null ? r.key().location() : defaultKey;
	}

	public Optional<ResourceKey<T>> getResourceKey(T value) {
		bootstrap();
		Holder.Reference<T> r = byValue.get(value);
		return r == null ? Optional.empty() : Optional.of(r.key());
	}

	public int getId(T value) {
		bootstrap();
		Holder.Reference<T> r = byValue.get(value);
		return r == null ? -1 : byId.indexOf(value);
	}

	public T byId(int id) {
		bootstrap();
		return id >= 0 && id < byId.size() ? byId.get(id) : defaultValue();
	}

	private T defaultValue() {
		Holder.Reference<T> d = defaultKey == null ? null : byLocation.get(defaultKey);
		return d == null ? null : d.value();
	}

	public T get(ResourceLocation id) {
		Holder.Reference<T> r = ref(id);
		return r != null ? r.value() : defaultValue();
	}

	public Optional<T> getOptional(ResourceLocation id) {
		Holder.Reference<T> r = ref(id);
		return r == null ? Optional.empty() : Optional.of(r.value());
	}

	public boolean containsKey(ResourceLocation id) { return ref(id) != null; }

	/**
	 * Hands back a copy, while Minecraft returns an unmodifiable view of its map that throws on
	 * change.
	 */
	public Set<ResourceLocation> keySet() {
		bootstrap();
		return new LinkedHashSet<>(byLocation.keySet());
	}

	public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
		bootstrap();
		Set<Map.Entry<ResourceKey<T>, T>> s = new LinkedHashSet<>();
		for (Holder.Reference<T> r : byLocation.values()) s.add(new AbstractMap.SimpleImmutableEntry<>(r.key(), r.value()));
		return s;
	}

	public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> k) { return Optional.ofNullable(ref(k.location())); }

	public Holder<T> wrapAsHolder(T value) {
		bootstrap();
		Holder.Reference<T> r = byValue.get(value);
		return r != null ? r : Holder.direct(value);
	}

	public int size() {
		bootstrap();
		return byId.size();
	}

	public Iterator<T> iterator() {
		bootstrap();
		return new ArrayList<>(byId).iterator();
	}

	@Override
	public String toString() { return "Registry[" + key.location() + "]"; }
}
