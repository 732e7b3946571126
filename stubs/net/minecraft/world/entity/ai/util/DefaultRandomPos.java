// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
	// a random spot within the horizontal and vertical range that lies away from the given point:
	// a direction within 90 degrees of (mob - avoid), at a distance up to the range
	@Nullable
	public static Vec3 getPosAway(PathfinderMob mob, int horizontal, int vertical, Vec3 avoid) {
		// Takes the first farther spot with no stability, restriction or path-cost check; the
		// game's filters on those and picks the best-scored.
		RandomSource random = mob.getRandom();
		double dx = mob.getX() - avoid.x(), dz = mob.getZ() - avoid.z();
		double base = dx == 0 && dz == 0 ? random.nextDouble() * Math.PI * 2 : Math.atan2(dz, dx);
		for (int attempt = 0; attempt < 10; attempt++) {
			double angle = base + (random.nextDouble() - 0.5D) * Math.PI;
			double distance = 1.0D + random.nextDouble() * (horizontal - 1);
			double y = Math.floor(mob.getY()) + random.nextInt(2 * vertical + 1) - vertical;
			Vec3 pos = new Vec3(Math.floor(mob.getX() + Math.cos(angle) * distance) + 0.5D, y, Math.floor(mob.getZ() + Math.sin(angle) * distance) + 0.5D);
			if (pos.distanceToSqr(avoid) > mob.distanceToSqr(avoid)) return pos;
		}
		return null;
	}
	public static Vec3 m_148407_(PathfinderMob mob, int horizontal, int vertical, Vec3 avoid) { return getPosAway(mob, horizontal, vertical, avoid); }
}
