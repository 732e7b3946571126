/*
 * Defines a client-only steam particle and its provider. The provider holds one sprite set and
 * passes it into each particle, which picks its frame from that set on every tick. Steam is
 * short-lived, rises, collides with blocks and starts at twice the speed it is spawned with.
 */
package net.mcreator.ancientforgemastery.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class GauntletSteamParticle extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    public static GauntletSteamParticleProvider provider(SpriteSet spriteSet) {
        return new GauntletSteamParticleProvider(spriteSet);
    }

    public static class GauntletSteamParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public GauntletSteamParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed) {
            // The particle type argument is ignored; position and speed are passed straight into
            // the constructor.
            return new GauntletSteamParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    /**
     * Lifetime is 12 plus a random value from -3 to 2, giving 9 to 14 ticks. A gravity of -0.1
     * makes the steam gain upward speed. With physics on, it stops against blocks. Spawn speeds
     * are doubled, so a y speed of 0.05 starts as 0.1.
     */
    protected GauntletSteamParticle(ClientLevel world, double x, double y, double z,
                                     double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);

        this.spriteSet = spriteSet;

        // Bounding box size
        this.m_107250_(0.2f, 0.2f);

        // Lifetime
        this.f_107225_ = Math.max(1, 12 + (this.f_107223_.m_188503_(6) - 3));

        // Gravity
        this.f_107226_ = -0.1f;

        // Other particle settings
        this.f_107219_ = true;

        // Initial velocity
        this.f_107215_ = vx * 2.0;
        this.f_107216_ = vy * 2.0;
        this.f_107217_ = vz * 2.0;

        // Set initial sprite
        this.m_108339_(spriteSet);
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public void m_5989_() {
        // The base tick moves and ages the particle and may remove it once it passes its lifetime,
        // so the sprite step below skips removed particles.
        super.m_5989_();
        if (!this.f_107220_) {
            // The value advances every 3 ticks and runs 1 to 5 against a maximum of 5. Age 7 gives
            // 7/3 = 2, so frame 3 of 5. The longest life of 14 ticks gives 14/3 = 4, i.e. 5, so
            // all five frames are shown once and the wrap is never reached.
            this.m_108337_(spriteSet.m_5819_((f_107224_ / 3) % 5 + 1, 5)); // Animate through frames
        }
    }
}
