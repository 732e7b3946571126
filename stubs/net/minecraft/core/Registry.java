// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
	ResourceKey<? extends Registry<T>> key();

	ResourceLocation getKey(T value);

	default ResourceLocation m_7981_(T value) { return getKey(value); }

	Optional<ResourceKey<T>> getResourceKey(T value);

	int getId(T value);

	T byId(int id);

	T get(ResourceLocation id);

	default T m_7745_(ResourceLocation id) { return get(id); }

	default T get(ResourceKey<T> key) { return key == null ? null : get(key.location()); }

	Optional<T> getOptional(ResourceLocation id);

	boolean containsKey(ResourceLocation id);

	Set<ResourceLocation> keySet();

	Set<Map.Entry<ResourceKey<T>, T>> entrySet();

	default Stream<T> stream() { return StreamSupport.stream(spliterator(), false); }

	Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);

	default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
		return getHolder(key).orElseThrow(() -> new IllegalStateException("Missing key in " + key() + ": " + key));
	}

	default Holder.Reference<T> m_246971_(ResourceKey<T> key) { return getHolderOrThrow(key); }

	Holder<T> wrapAsHolder(T value);

	/**
	 * The registry must be a MappedRegistry or the cast throws ClassCastException; Minecraft casts
	 * to WritableRegistry instead.
	 */
	@SuppressWarnings("unchecked")
	static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
		((MappedRegistry<V>) registry).register(id, value);
		return value;
	}

	static <V, T extends V> T register(Registry<V> registry, String id, T value) { return register(registry, new ResourceLocation(id), value); }

	static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) { return register(registry, key.location(), value); }
}
