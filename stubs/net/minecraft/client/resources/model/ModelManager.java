// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.resources.model;

// No block or item models are loaded by the stand-in, so every lookup gives the missing model.
public class ModelManager {
	private final BakedModel missingModel = new BakedModel() {
		@Override
		public String toString() {
			return "missing";
		}
	};

	public BakedModel getModel(ModelResourceLocation location) {
		return missingModel;
	}

	public BakedModel m_119422_(ModelResourceLocation location) {
		return getModel(location);
	}

	public BakedModel getMissingModel() {
		return missingModel;
	}

	public BakedModel m_119409_() {
		return getMissingModel();
	}
}
