/*
 * Spawns one ember spark particle at a random spot just above a block's top centre. It picks a
 * random point within a 0.30 radius disc, raised by up to 0.20, and gives the particle a small
 * random sideways drift.
 */
package net.mcreator.ancientforgemastery.procedures;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.LevelAccessor;

public class EBBlockParticlesProcedure {

    public static void execute(LevelAccessor world, double x, double y, double z) {
        double px = 0;
        double py = 0;
        double pz = 0;
        double radius = 0;
        double angle = 0;
        double rad = 0;
        double offx = 0;
        double offz = 0;
        double sx = 0;
        double sy = 0;
        double sz = 0;
        double vx = 0;
        double vz = 0;
        double offy = 0;
        px = x + 0.5;
        py = y + 0.60;
        pz = z + 0.5;
        // Random point within a small disc above the block centre
        radius = Math.random() * 0.30;
        angle = Math.random() * 360;
        rad = angle * (Math.PI / 180.0);
        offx = Math.cos(rad) * radius;
        offy = Math.random() * 0.20;
        offz = Math.sin(rad) * radius;
        sx = px + offx;
        sy = py + offy;
        sz = pz + offz;
        // Each horizontal speed falls between −0.03 and 0.03, and vertical speed is 0, so any rise
        // comes from the particle type itself.
        vx = (Math.random() - 0.5) * 0.06;
        vz = (Math.random() - 0.5) * 0.06;
        // The particle is added through the world, so nothing appears if this runs only on the
        // logical server.
        world.addParticle((SimpleParticleType) (AncientForgemasteryModParticleTypes.EMBER_SPARK.get()), sx, sy, sz, vx, 0, vz);
    }
}
