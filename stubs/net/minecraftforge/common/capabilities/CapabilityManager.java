// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.common.capabilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum CapabilityManager {
	INSTANCE;

	private final Map<String, Capability<?>> providers = new ConcurrentHashMap<>();

	@SuppressWarnings("unchecked")
	public static <T> Capability<T> get(CapabilityToken<T> type) { return (Capability<T>) INSTANCE.byName(type.getType()); }

	Capability<?> byName(String name) { return providers.computeIfAbsent(name, Capability::new); }
}
