// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.phys;

public class Vec2 {
	public static final Vec2 ZERO = new Vec2(0, 0);
	public static final Vec2 f_82462_ = ZERO;
	public final float x, y;
	public final float f_82470_, f_82471_;

	public Vec2(float x, float y) {
		this.x = x; this.y = y;
		this.f_82470_ = x; this.f_82471_ = y;
	}

	/**
	 * Unlike Minecraft's Vec2, equal vectors here are equal map keys.
	 */
	@Override
	public boolean equals(Object o) { return o instanceof Vec2 v && v.x == x && v.y == y; }
	@Override
	public int hashCode() { return Float.hashCode(x) * 31 + Float.hashCode(y); }
}
