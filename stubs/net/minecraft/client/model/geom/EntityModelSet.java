// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.model.geom;

import net.minecraft.client.ClientRegistries;
import net.minecraft.client.model.geom.builders.LayerDefinition;

// Bakes model parts from the layer definitions registered on the client.
public class EntityModelSet {
	public ModelPart bakeLayer(ModelLayerLocation location) {
		LayerDefinition layer = ClientRegistries.layers.get(location);
		if (layer == null)
			throw new IllegalArgumentException("No model for layer " + location);
		return layer.bakeRoot();
	}

	public ModelPart m_171103_(ModelLayerLocation location) {
		return bakeLayer(location);
	}
}
