// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.util;

public class Mth {
	public static final float PI = (float) Math.PI;

	public static float wrapDegrees(float deg) {
		float d = deg % 360.0F;
		if (d >= 180.0F) d -= 360.0F;
		if (d < -180.0F) d += 360.0F;
		return d;
	}

	public static float m_14177_(float deg) { return wrapDegrees(deg); }

	public static double wrapDegrees(double deg) {
		double d = deg % 360.0;
		if (d >= 180.0) d -= 360.0;
		if (d < -180.0) d += 360.0;
		return d;
	}

	public static double nextDouble(RandomSource r, double min, double max) { return min >= max ? min : r.nextDouble() * (max - min) + min; }

	public static double m_216263_(RandomSource r, double min, double max) { return nextDouble(r, min, max); }

	public static float nextFloat(RandomSource r, float min, float max) { return min >= max ? min : r.nextFloat() * (max - min) + min; }

	public static int nextInt(RandomSource r, int min, int max) { return min >= max ? min : r.nextInt(max - min + 1) + min; }

	public static int floor(double v) { return (int) Math.floor(v); }

	public static int floor(float v) { return (int) Math.floor(v); }

	public static int ceil(double v) { return (int) Math.ceil(v); }

	public static int clamp(int v, int min, int max) { return v < min ? min : Math.min(v, max); }

	public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }

	public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }

	public static float sqrt(float v) { return (float) Math.sqrt(v); }

	/**
	 * Exact Math.sin and Math.cos, unlike the game, which reads a precomputed table and so returns
	 * slightly rounded values.
	 */
	public static float sin(float v) { return (float) Math.sin(v); }

	public static float cos(float v) { return (float) Math.cos(v); }

	public static float abs(float v) { return Math.abs(v); }

	public static float lerp(float t, float a, float b) { return a + t * (b - a); }

	public static double lerp(double t, double a, double b) { return a + t * (b - a); }

	public static double length(double x, double y, double z) { return Math.sqrt(x * x + y * y + z * z); }
}
