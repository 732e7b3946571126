// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// A view over the game's Registry of the same key (so ForgeRegistries.ITEMS and
// BuiltInRegistries.ITEM hold the same entries), or, for Forge-only registries, its own map.
public class ForgeRegistry<V> implements IForgeRegistry<V> {
	private final ResourceKey<Registry<V>> key;
	@Nullable private final Registry<V> vanilla;
	private final Map<ResourceLocation, V> own = new LinkedHashMap<>();

	ForgeRegistry(ResourceKey<Registry<V>> key, @Nullable Registry<V> vanilla) {
		this.key = key;
		this.vanilla = vanilla;
	}

	@Nullable
	public Registry<V> getVanillaRegistry() { return vanilla; }

	@Override
	public ResourceKey<Registry<V>> getRegistryKey() { return key; }

	@Override
	public ResourceLocation getRegistryName() { return key.location(); }

	@Override
	public void register(String name, V value) { register(new ResourceLocation(name), value); }

	@Override
	public void register(ResourceLocation name, V value) {
		if (containsKey(name)) throw new IllegalStateException("Duplicate registration " + name + " in " + key.location());
		if (vanilla != null) ((MappedRegistry<V>) vanilla).register(name, value);
		else own.put(name, value);
	}

	@Override
	public boolean containsKey(ResourceLocation name) { return vanilla != null ? vanilla.containsKey(name) : own.containsKey(name); }

	@Override
	public boolean containsValue(V value) { return getKey(value) != null; }

	@Override
	public boolean isEmpty() { return getKeys().isEmpty(); }

	@Override
	@Nullable
	public V getValue(ResourceLocation name) { return vanilla != null ? vanilla.get(name) : own.get(name); }

	@Override
	@Nullable
	public ResourceLocation getKey(V value) {
		if (vanilla != null) return vanilla.getKey(value);
		for (Map.Entry<ResourceLocation, V> e : own.entrySet()) if (e.getValue() == value) return e.getKey();
		return null;
	}

	@Override
	public Optional<ResourceKey<V>> getResourceKey(V value) {
		ResourceLocation id = getKey(value);
		return id == null ? Optional.empty() : Optional.of(ResourceKey.create(key, id));
	}

	@Override
	public Set<ResourceLocation> getKeys() { return vanilla != null ? vanilla.keySet() : own.keySet(); }

	@Override
	public Collection<V> getValues() {
		// A new modifiable copy on each call, where Forge returns an unmodifiable view.
		Collection<V> out = new ArrayList<>();
		for (V v : this) out.add(v);
		return out;
	}

	@Override
	public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
		Set<Map.Entry<ResourceKey<V>, V>> out = new LinkedHashSet<>();
		for (ResourceLocation id : getKeys()) out.add(Map.entry(ResourceKey.create(key, id), getValue(id)));
		return out;
	}

	@Override
	public Iterator<V> iterator() { return vanilla != null ? vanilla.iterator() : own.values().iterator(); }
}
