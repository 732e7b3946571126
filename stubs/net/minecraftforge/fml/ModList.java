// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
	private static final ModList INSTANCE = new ModList();
	/**
	 * Forge lists every loaded mod; this starts fixed.
	 */
	private final Set<String> loaded = new LinkedHashSet<>(Set.of("minecraft", "forge"));

	public static ModList get() { return INSTANCE; }

	public boolean isLoaded(String modId) { return loaded.contains(modId); }

	// Called by the launcher for the mod it loads.
	public void addLoaded(String modId) { loaded.add(modId); }
}
