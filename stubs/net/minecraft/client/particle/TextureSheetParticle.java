// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends Particle {
	/**
	 * Public here, while Minecraft's TextureSheetParticle keeps this field protected.
	 */
	public TextureAtlasSprite sprite;

	protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
		super(level, x, y, z);
	}

	protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
		super(level, x, y, z, xd, yd, zd);
	}

	protected void setSprite(TextureAtlasSprite sprite) {
		this.sprite = sprite;
	}

	protected void m_108337_(TextureAtlasSprite sprite) {
		setSprite(sprite);
	}

	public void setSpriteFromAge(SpriteSet sprites) {
		if (!f_107220_)
			setSprite(sprites.get(f_107224_, f_107225_));
	}

	public void m_108339_(SpriteSet sprites) {
		setSpriteFromAge(sprites);
	}
}
