/*
 * Defines a client-only spark particle and the provider that creates it. The provider holds one
 * sprite set and passes it into each particle, which then picks its frame from that set on every
 * tick. A spark rises gently, passes through blocks, spins at a steady rate and draws at full
 * brightness.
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
public class EmberSparkParticle extends TextureSheetParticle {

    private final SpriteSet spriteSet;
    private float angularVelocity;
    private float angularAcceleration;

    /**
     * The returned provider reuses the same sprite set for every spark it creates.
     */
    public static EmberSparkParticleProvider provider(SpriteSet spriteSet) {
        return new EmberSparkParticleProvider(spriteSet);
    }

    public static class EmberSparkParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public EmberSparkParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed) {
            // The particle type argument is ignored; every call yields a spark at the given
            // position and speed.
            return new EmberSparkParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    /**
     * Lifetime is 30 plus a random value from -15 to 14, giving 15 to 44 ticks. A gravity of -0.1
     * adds 0.004 to vertical speed each tick, so the spark drifts upward. With physics off, it
     * does not collide with blocks.
     */
    protected EmberSparkParticle(ClientLevel world, double x, double y, double z,
                                 double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);

        this.spriteSet = spriteSet;

        // Bounding box size
        this.m_107250_(0.1f, 0.1f);

        // Lifetime
        this.f_107225_ = Math.max(1, 30 + (this.f_107223_.m_188503_(30) - 15));

        // Gravity
        this.f_107226_ = -0.1f;

        // Other particle settings
        this.f_107219_ = false;

        // Initial velocity
        this.f_107215_ = vx * 1.0;
        this.f_107216_ = vy * 1.0;
        this.f_107217_ = vz * 1.0;

        // A roll of 0.4 radians per tick with zero acceleration keeps the spin constant, at about
        // 16 ticks per full turn.
        this.angularVelocity = 0.4F;
        this.angularAcceleration = 0.0F;

        // Set initial sprite
        this.m_108339_(spriteSet);
    }

    /**
     * This value puts 240 in both the block-light and sky-light halves, so the spark draws fully
     * lit whatever the light around it.
     */
    public int m_6355_(float partialTick) {
        return 0xF000F0;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    @Override
    public void m_5989_() {
        // The base tick moves, slows and ages the particle. It can mark the particle removed once
        // its age passes its lifetime, which the check below relies on.
        super.m_5989_();
        // Apply rotation
        this.f_107204_ = this.f_107231_;

            // The previous roll is stored just above, before this add, so rendering can blend
            // between the old and new roll within a tick.
            this.f_107231_ += angularVelocity;
            angularVelocity += angularAcceleration;

        if (!this.f_107220_) {
            // The value passed as the age rises by one every 5 ticks and runs from 1 to 9 against
            // a maximum of 9. For example, age 12 gives 12/5 = 2, so frame 3 of 9. The longest
            // life of 44 ticks reaches only 44/5 = 8, i.e. 9, so the wrap never happens.
            this.m_108337_(spriteSet.m_5819_((f_107224_ / 5) % 9 + 1, 9)); // Animate through frames
        }
    }
}
