// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

// A named render state, with the texture it binds when it has one.
public class RenderType {
	private static final RenderType CUTOUT = new RenderType("cutout", null);
	public final String name;
	public final ResourceLocation texture;

	private RenderType(String name, ResourceLocation texture) {
		this.name = name;
		this.texture = texture;
	}

	public static RenderType cutout() {
		return CUTOUT;
	}

	public static RenderType m_110463_() {
		return cutout();
	}

	public static RenderType entityCutoutNoCull(ResourceLocation texture) {
		// Builds a new instance on each call, unlike Minecraft, which caches one per texture.
		return new RenderType("entity_cutout_no_cull", texture);
	}

	@Override
	public String toString() {
		return texture == null ? name : name + "[" + texture + "]";
	}
}
