// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
	T value();

	default T m_203334_() { return value(); }

	default boolean isBound() { return true; }

	Optional<ResourceKey<T>> unwrapKey();

	default Optional<ResourceKey<T>> m_203543_() { return unwrapKey(); }

	default boolean is(ResourceLocation id) { return unwrapKey().map(k -> k.location().equals(id)).orElse(false); }

	default boolean m_203373_(ResourceLocation id) { return is(id); }

	default boolean is(ResourceKey<T> key) { return unwrapKey().map(k -> k == key).orElse(false); }

	default boolean m_203565_(ResourceKey<T> key) { return is(key); }

	default boolean is(TagKey<T> tag) { return unwrapKey().map(k -> tag.contains(k.location())).orElse(false); }

	default boolean m_203656_(TagKey<T> tag) { return is(tag); }

	static <T> Holder<T> direct(T value) { return new Direct<>(value); }

	static <T> Holder<T> m_205709_(T value) { return direct(value); }

	record Direct<T>(T value) implements Holder<T> {
		public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
	}

	class Reference<T> implements Holder<T> {
		private final ResourceKey<T> key;
		private T value;

		public Reference(ResourceKey<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		public ResourceKey<T> key() { return key; }

		public T value() {
			if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry");
			return value;
		}

		public boolean isBound() { return value != null; }

		public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }

		@Override
		public String toString() { return "Reference{" + key + "=" + value + "}"; }
	}
}
