// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

public interface SpriteSet {
	TextureAtlasSprite get(int age, int lifetime);

	default TextureAtlasSprite m_5819_(int age, int lifetime) {
		return get(age, lifetime);
	}

	TextureAtlasSprite get(RandomSource random);
}
