// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.stats;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Stats {
	public static final StatType<ResourceLocation> CUSTOM = Registry.register(BuiltInRegistries.STAT_TYPE, "custom", new StatType<>(BuiltInRegistries.CUSTOM_STAT));
	public static final StatType<ResourceLocation> f_12988_ = CUSTOM;
	public static final ResourceLocation TIME_SINCE_REST = makeCustomStat("time_since_rest");
	public static final ResourceLocation f_12992_ = TIME_SINCE_REST;

	/**
	 * Unlike Minecraft's makeCustomStat, this takes no StatFormatter argument.
	 */
	private static ResourceLocation makeCustomStat(String name) {
		ResourceLocation id = new ResourceLocation(name);
		Registry.register(BuiltInRegistries.CUSTOM_STAT, id, id);
		CUSTOM.get(id);
		return id;
	}
}
