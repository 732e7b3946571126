// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

// Position, motion, age and lifetime of one client particle. Fields the mod's particles set keep
// their SRG names; motion has no collision (no physics in the stand-in).
public abstract class Particle {
	protected final ClientLevel level;
	public double xo, yo, zo;
	public double x, y, z;
	public double f_107215_, f_107216_, f_107217_; // xd, yd, zd
	public boolean f_107219_ = true; // hasPhysics
	public boolean f_107220_; // removed
	public float bbWidth = 0.6F, bbHeight = 1.8F;
	public final RandomSource f_107223_ = RandomSource.create(); // random
	public int f_107224_; // age
	public int f_107225_; // lifetime
	public float f_107226_; // gravity
	public float f_107231_, f_107204_; // roll, oRoll
	public float friction = 0.98F;

	protected Particle(ClientLevel level, double x, double y, double z) {
		this.level = level;
		setSize(0.2F, 0.2F);
		setPos(x, y, z);
		xo = x;
		yo = y;
		zo = z;
		f_107225_ = (int) (4.0F / (f_107223_.nextFloat() * 0.9F + 0.1F));
	}

	protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
		this(level, x, y, z);
		// Motion is kept exactly, unlike Minecraft, whose seven-argument constructor adds random
		// spread, rescales it and adds upward speed.
		f_107215_ = xd;
		f_107216_ = yd;
		f_107217_ = zd;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	protected void setSize(float width, float height) {
		bbWidth = width;
		bbHeight = height;
	}

	protected void m_107250_(float width, float height) {
		setSize(width, height);
	}

	// tick: age, fall by gravity, move, slow by friction
	public void m_5989_() {
		xo = x;
		yo = y;
		zo = z;
		if (f_107224_++ >= f_107225_) {
			remove();
			return;
		}
		f_107216_ -= 0.04D * f_107226_;
		// Nothing tracks ground contact, so xd and zd never take Minecraft's extra 0.7 damping
		// while on the ground.
		setPos(x + f_107215_, y + f_107216_, z + f_107217_);
		f_107215_ *= friction;
		f_107216_ *= friction;
		f_107217_ *= friction;
	}

	public void tick() {
		m_5989_();
	}

	public void remove() {
		f_107220_ = true;
	}

	public boolean isAlive() {
		return !f_107220_;
	}

	// getLightColor
	public int m_6355_(float partialTick) {
		return LevelRenderer.getLightColor(level, BlockPos.containing(x, y, z));
	}

	// getRenderType
	public abstract ParticleRenderType m_7556_();
}
