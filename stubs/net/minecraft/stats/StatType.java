// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.core.Registry;

// One Stat object per value.
public class StatType<T> {
	private final Registry<T> registry;
	private final Map<T, Stat<T>> map = new IdentityHashMap<>();

	public StatType(Registry<T> registry) {
		this.registry = registry;
	}

	public Registry<T> getRegistry() { return registry; }

	public Stat<T> get(T value) { return map.computeIfAbsent(value, v -> new Stat<>(this, v)); }

	public Stat<T> m_12902_(T value) { return get(value); }
}
