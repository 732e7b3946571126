// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

// A criterion by its trigger id (no trigger logic in the stand-in).
public class Criterion {
	private final ResourceLocation trigger;

	public Criterion(ResourceLocation trigger) {
		this.trigger = trigger;
	}
}
