// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// A named entry that resolves once its DeferredRegister has registered it (at the RegisterEvent).
public class RegistryObject<T> implements Supplier<T> {
	/**
	 * There is no equals or hashCode, so two objects with the same name are distinct, unlike
	 * Forge, which compares them by this name.
	 */
	private final ResourceLocation name;
	private final ResourceKey<? extends Registry<?>> registryKey;
	@Nullable private T value;

	RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey) {
		this.name = name;
		this.registryKey = registryKey;
	}

	@SuppressWarnings("unchecked")
	void updateReference(Object registered) { value = (T) registered; }

	@Override
	public T get() { return Objects.requireNonNull(value, () -> "Not registered (yet): " + name); }

	public ResourceLocation getId() { return name; }

	@SuppressWarnings({"unchecked", "rawtypes"})
	public ResourceKey<T> getKey() { return ResourceKey.create((ResourceKey) registryKey, name); }

	public boolean isPresent() { return value != null; }

	@Override
	public String toString() { return "RegistryObject[" + name + "]"; }
}
