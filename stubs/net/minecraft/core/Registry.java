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

	default ResourceKey<? extends Registry<T>> m_123023_() { return key(); }

	ResourceLocation getKey(T value);

	default ResourceLocation m_7981_(T value) { return getKey(value); }

	Optional<ResourceKey<T>> getResourceKey(T value);

	default Optional<ResourceKey<T>> m_7854_(T value) { return getResourceKey(value); }

	int getId(T value);

	default int m_7447_(T value) { return getId(value); }

	T byId(int id);

	default T m_7942_(int id) { return byId(id); }

	T get(ResourceLocation id);

	default T m_7745_(ResourceLocation id) { return get(id); }

	default T get(ResourceKey<T> key) { return key == null ? null : get(key.location()); }

	default T m_6246_(ResourceKey<T> key) { return get(key); }

	Optional<T> getOptional(ResourceLocation id);

	default Optional<T> m_6612_(ResourceLocation id) { return getOptional(id); }

	boolean containsKey(ResourceLocation id);

	default boolean m_7804_(ResourceLocation id) { return containsKey(id); }

	Set<ResourceLocation> keySet();

	default Set<ResourceLocation> m_6566_() { return keySet(); }

	Set<Map.Entry<ResourceKey<T>, T>> entrySet();

	default Set<Map.Entry<ResourceKey<T>, T>> m_6579_() { return entrySet(); }

	default Stream<T> stream() { return StreamSupport.stream(spliterator(), false); }

	Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);

	default Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key) { return getHolder(key); }

	default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
		return getHolder(key).orElseThrow(() -> new IllegalStateException("Missing key in " + key() + ": " + key));
	}

	default Holder.Reference<T> m_246971_(ResourceKey<T> key) { return getHolderOrThrow(key); }

	Holder<T> wrapAsHolder(T value);

	default Holder<T> m_263177_(T value) { return wrapAsHolder(value); }

	@SuppressWarnings("unchecked")
	static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
		((MappedRegistry<V>) registry).register(id, value);
		return value;
	}

	static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) { return register(registry, id, value); }

	static <V, T extends V> T register(Registry<V> registry, String id, T value) { return register(registry, new ResourceLocation(id), value); }

	static <V, T extends V> T m_122961_(Registry<V> registry, String id, T value) { return register(registry, id, value); }

	static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) { return register(registry, key.location(), value); }

	static <V, T extends V> T m_194579_(Registry<V> registry, ResourceKey<V> key, T value) { return register(registry, key, value); }
}
