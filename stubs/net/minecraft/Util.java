// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft;

import java.util.UUID;
import net.minecraft.resources.ResourceLocation;

public class Util {
	public static String makeDescriptionId(String type, ResourceLocation id) {
		return id == null ? type + ".unregistered_sadface" : type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
	}

	public static String m_137492_(String type, ResourceLocation id) { return makeDescriptionId(type, id); }
}
