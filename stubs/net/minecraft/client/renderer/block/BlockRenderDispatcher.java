// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
	private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

	public ModelBlockRenderer getModelRenderer() {
		return modelRenderer;
	}

	public ModelBlockRenderer m_110937_() {
		return getModelRenderer();
	}
}
