// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;

public class StructureTemplatePool {
	public enum Projection {
		TERRAIN_MATCHING("terrain_matching"), RIGID("rigid");

		/**
		 * An unknown name decodes to null here; Minecraft's codec fails with an error.
		 */
		public static final Codec<Projection> CODEC = Codec.STRING.xmap(Projection::byName, Projection::getName);
		private final String name;

		Projection(String name) { this.name = name; }

		public static Projection byName(String s) {
			for (Projection p : values()) if (p.name.equals(s)) return p;
			return null;
		}
		public String getName() { return name; }
		public String getSerializedName() { return name; }
	}
}
