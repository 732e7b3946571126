// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.renderer;

public class LightTexture {
	public static int pack(int blockLight, int skyLight) {
		return blockLight << 4 | skyLight << 20;
	}

	public static int m_109885_(int blockLight, int skyLight) {
		return pack(blockLight, skyLight);
	}
}
