// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.util.Mth;

public class Vec3 implements Position {
	public static final Vec3 ZERO = new Vec3(0, 0, 0);
	// Mojang and SRG names of the coordinates, always equal (the vector is immutable)
	public final double x, y, z;
	public final double f_82479_, f_82480_, f_82481_;

	public Vec3(double x, double y, double z) {
		this.x = x; this.y = y; this.z = z;
		this.f_82479_ = x; this.f_82480_ = y; this.f_82481_ = z;
	}

	public static Vec3 atCenterOf(BlockPos p) { return new Vec3(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5); }
	public static Vec3 directionFromRotation(float xRot, float yRot) {
		float c = Mth.cos(-yRot * ((float) Math.PI / 180F) - (float) Math.PI), s = Mth.sin(-yRot * ((float) Math.PI / 180F) - (float) Math.PI);
		float c2 = -Mth.cos(-xRot * ((float) Math.PI / 180F)), s2 = Mth.sin(-xRot * ((float) Math.PI / 180F));
		return new Vec3(s * c2, s2, c * c2);
	}
	public static Vec3 directionFromRotation(Vec2 v) { return directionFromRotation(v.x, v.y); }

	public double x() { return x; }
	public double m_7096_() { return x; }
	public double y() { return y; }
	public double m_7098_() { return y; }
	public double z() { return z; }
	public double m_7094_() { return z; }
	public double get(Direction.Axis a) { return a == Direction.Axis.X ? x : a == Direction.Axis.Y ? y : z; }

	public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
	public Vec3 add(Vec3 v) { return add(v.x, v.y, v.z); }
	public Vec3 subtract(double dx, double dy, double dz) { return add(-dx, -dy, -dz); }
	public Vec3 subtract(Vec3 v) { return subtract(v.x, v.y, v.z); }
	public Vec3 scale(double f) { return multiply(f, f, f); }
	public Vec3 multiply(double fx, double fy, double fz) { return new Vec3(x * fx, y * fy, z * fz); }
	public Vec3 multiply(Vec3 v) { return multiply(v.x, v.y, v.z); }
	public Vec3 reverse() { return scale(-1); }
	public Vec3 normalize() { double l = length(); return l < 1.0E-4 ? ZERO : new Vec3(x / l, y / l, z / l); }
	public double dot(Vec3 v) { return x * v.x + y * v.y + z * v.z; }
	public double length() { return Math.sqrt(lengthSqr()); }
	public double lengthSqr() { return x * x + y * y + z * z; }
	public double distanceTo(Vec3 v) { return Math.sqrt(distanceToSqr(v)); }
	public double distanceToSqr(double px, double py, double pz) { double a = px - x, b = py - y, c = pz - z; return a * a + b * b + c * c; }
	public double distanceToSqr(Vec3 v) { return distanceToSqr(v.x, v.y, v.z); }
	public boolean closerThan(Vec3 v, double d) { return distanceToSqr(v) < d * d; }
	public Vec3 lerp(Vec3 to, double t) { return new Vec3(x + (to.x - x) * t, y + (to.y - y) * t, z + (to.z - z) * t); }
	public Vec3 xRot(float a) { float c = Mth.cos(a), s = Mth.sin(a); return new Vec3(x, y * c + z * s, z * c - y * s); }
	public Vec3 yRot(float a) { float c = Mth.cos(a), s = Mth.sin(a); return new Vec3(x * c + z * s, y, z * c - x * s); }
	public Vec3 zRot(float a) { float c = Mth.cos(a), s = Mth.sin(a); return new Vec3(x * c + y * s, y * c - x * s, z); }

	@Override
	public boolean equals(Object o) {
		return o instanceof Vec3 v && Double.compare(v.x, x) == 0 && Double.compare(v.y, y) == 0 && Double.compare(v.z, z) == 0;
	}
	/**
	 * Objects.hash starts from 1, so every hash here is 31 cubed (29791) more than Minecraft's,
	 * which starts from the x coordinate's hash; ZERO gives 29791 here and 0 there, though equal
	 * vectors still hash alike.
	 */
	@Override
	public int hashCode() { return java.util.Objects.hash(x, y, z); }
	@Override
	public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
