/*
 * Defines a client-only helmet-break particle and its provider. The provider holds one sprite set
 * and passes it into each particle, which picks its frame from that set every tick. The particle
 * lives 9 to 14 ticks, falls under positive gravity, collides with blocks and starts at twice its
 * spawn speed.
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
public class HowlingHelmetBreakParticle extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    public static HowlingHelmetBreakParticleProvider provider(SpriteSet spriteSet) {
        return new HowlingHelmetBreakParticleProvider(spriteSet);
    }

    public static class HowlingHelmetBreakParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public HowlingHelmetBreakParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed) {
            // The particle type argument is ignored; every call builds a new particle from the
            // given position and speed.
            return new HowlingHelmetBreakParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    /**
     * Lifetime is 12 plus a random value from -3 to 2, giving 9 to 14 ticks. A gravity of 0.2
     * takes 0.008 off vertical speed each tick, so pieces arc down. A spawn y speed of 0.1 is
     * doubled to 0.2 and then begins to drop.
     */
    protected HowlingHelmetBreakParticle(ClientLevel world, double x, double y, double z,
                                    double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);

        this.spriteSet = spriteSet;

        // Bounding box size
        this.m_107250_(0.2f, 0.2f);

        // Lifetime
        this.f_107225_ = Math.max(1, 12 + (this.f_107223_.m_188503_(6) - 3));

        // Gravity
        this.f_107226_ = 0.2f;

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
        // This call ages the particle and can mark it removed at the end of its life, which is why
        // the frame update is guarded.
        super.m_5989_();
        if (!this.f_107220_) {
            // With a life of at most 14 ticks, (age/3)%5+1 climbs 1 to 5 against a maximum of 5
            // without wrapping. For example, age 10 gives 10/3 = 3, so frame 4 of 5.
            this.m_108337_(spriteSet.m_5819_((f_107224_ / 3) % 5 + 1, 5)); // Animate through frames
        }
    }
}
