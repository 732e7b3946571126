// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;

public class AABB {
	public final double minX, minY, minZ, maxX, maxY, maxZ;
	public final double f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_;

	public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
		minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
		maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
		f_82288_ = minX; f_82289_ = minY; f_82290_ = minZ; f_82291_ = maxX; f_82292_ = maxY; f_82293_ = maxZ;
	}
	public AABB(BlockPos p) { this(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }
	public AABB(BlockPos a, BlockPos b) { this(a.getX(), a.getY(), a.getZ(), b.getX(), b.getY(), b.getZ()); }
	public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }

	public static AABB ofSize(Vec3 c, double xs, double ys, double zs) { return new AABB(c.x - xs / 2, c.y - ys / 2, c.z - zs / 2, c.x + xs / 2, c.y + ys / 2, c.z + zs / 2); }
	public static AABB m_165882_(Vec3 c, double xs, double ys, double zs) { return ofSize(c, xs, ys, zs); }
	public static AABB unitCubeFromLowerCorner(Vec3 v) { return new AABB(v.x, v.y, v.z, v.x + 1, v.y + 1, v.z + 1); }
	public static AABB m_82333_(Vec3 v) { return unitCubeFromLowerCorner(v); }

	public AABB inflate(double x, double y, double z) { return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z); }
	public AABB m_82377_(double x, double y, double z) { return inflate(x, y, z); }
	public AABB inflate(double d) { return inflate(d, d, d); }
	public AABB m_82400_(double d) { return inflate(d); }
	public AABB deflate(double d) { return inflate(-d); }
	public AABB m_82406_(double d) { return deflate(d); }
	public AABB expandTowards(double x, double y, double z) {
		return new AABB(x < 0 ? minX + x : minX, y < 0 ? minY + y : minY, z < 0 ? minZ + z : minZ, x > 0 ? maxX + x : maxX, y > 0 ? maxY + y : maxY, z > 0 ? maxZ + z : maxZ);
	}
	public AABB m_82363_(double x, double y, double z) { return expandTowards(x, y, z); }
	public AABB expandTowards(Vec3 v) { return expandTowards(v.x, v.y, v.z); }
	public AABB m_82369_(Vec3 v) { return expandTowards(v); }
	public AABB contract(double x, double y, double z) {
		return new AABB(x < 0 ? minX - x : minX, y < 0 ? minY - y : minY, z < 0 ? minZ - z : minZ, x > 0 ? maxX - x : maxX, y > 0 ? maxY - y : maxY, z > 0 ? maxZ - z : maxZ);
	}
	public AABB m_82310_(double x, double y, double z) { return contract(x, y, z); }
	public AABB move(double x, double y, double z) { return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
	public AABB m_82386_(double x, double y, double z) { return move(x, y, z); }
	public AABB move(Vec3 v) { return move(v.x, v.y, v.z); }
	public AABB m_82383_(Vec3 v) { return move(v); }
	public AABB move(BlockPos p) { return move(p.getX(), p.getY(), p.getZ()); }
	public AABB m_82338_(BlockPos p) { return move(p); }
	public AABB intersect(AABB o) { return new AABB(Math.max(minX, o.minX), Math.max(minY, o.minY), Math.max(minZ, o.minZ), Math.min(maxX, o.maxX), Math.min(maxY, o.maxY), Math.min(maxZ, o.maxZ)); }
	public AABB m_82323_(AABB o) { return intersect(o); }
	public AABB minmax(AABB o) { return new AABB(Math.min(minX, o.minX), Math.min(minY, o.minY), Math.min(minZ, o.minZ), Math.max(maxX, o.maxX), Math.max(maxY, o.maxY), Math.max(maxZ, o.maxZ)); }
	public AABB m_82367_(AABB o) { return minmax(o); }

	public boolean intersects(double x1, double y1, double z1, double x2, double y2, double z2) {
		return minX < x2 && maxX > x1 && minY < y2 && maxY > y1 && minZ < z2 && maxZ > z1;
	}
	public boolean m_82314_(double x1, double y1, double z1, double x2, double y2, double z2) { return intersects(x1, y1, z1, x2, y2, z2); }
	public boolean intersects(AABB o) { return intersects(o.minX, o.minY, o.minZ, o.maxX, o.maxY, o.maxZ); }
	public boolean m_82381_(AABB o) { return intersects(o); }
	public boolean contains(double x, double y, double z) { return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ; }
	public boolean m_82393_(double x, double y, double z) { return contains(x, y, z); }
	public boolean contains(Vec3 v) { return contains(v.x, v.y, v.z); }
	public boolean m_82390_(Vec3 v) { return contains(v); }

	public double getXsize() { return maxX - minX; }
	public double m_82362_() { return getXsize(); }
	public double getYsize() { return maxY - minY; }
	public double m_82376_() { return getYsize(); }
	public double getZsize() { return maxZ - minZ; }
	public double m_82385_() { return getZsize(); }
	public double getSize() { return (getXsize() + getYsize() + getZsize()) / 3; }
	public double m_82309_() { return getSize(); }
	public Vec3 getCenter() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }
	public Vec3 m_82399_() { return getCenter(); }

	// Where the segment from 'from' to 'to' first enters the box (slab method)
	public Optional<Vec3> clip(Vec3 from, Vec3 to) {
		double t0 = 0, t1 = 1;
		double[] f = { from.x, from.y, from.z }, d = { to.x - from.x, to.y - from.y, to.z - from.z };
		double[] lo = { minX, minY, minZ }, hi = { maxX, maxY, maxZ };
		for (int i = 0; i < 3; i++) {
			if (Math.abs(d[i]) < 1.0E-9) {
				if (f[i] < lo[i] || f[i] > hi[i]) return Optional.empty();
			} else {
				double a = (lo[i] - f[i]) / d[i], b = (hi[i] - f[i]) / d[i];
				t0 = Math.max(t0, Math.min(a, b));
				t1 = Math.min(t1, Math.max(a, b));
				if (t0 > t1) return Optional.empty();
			}
		}
		return Optional.of(from.add(d[0] * t0, d[1] * t0, d[2] * t0));
	}
	public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) { return clip(from, to); }

	@Override
	public boolean equals(Object o) {
		return o instanceof AABB b && b.minX == minX && b.minY == minY && b.minZ == minZ && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ;
	}
	@Override
	public int hashCode() { return java.util.Objects.hash(minX, minY, minZ, maxX, maxY, maxZ); }
	@Override
	public String toString() { return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
