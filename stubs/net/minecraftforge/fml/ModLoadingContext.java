// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();
	private final List<ModConfig> configs = new ArrayList<>();
	private String activeModId = "minecraft";

	public static ModLoadingContext get() { return INSTANCE; }

	public void setActiveModId(String modId) { activeModId = modId; }

	/**
	 * Forge also adds it to the active mod container's configs.
	 */
	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { configs.add(new ModConfig(type, spec, activeModId)); }
	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) { configs.add(new ModConfig(type, spec, activeModId, fileName)); }

	// The configs registered so far, for the loader.
	public List<ModConfig> getConfigs() { return configs; }
}
