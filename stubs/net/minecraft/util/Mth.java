// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.util;

public class Mth {
	public static final float PI = (float) Math.PI;
	public static final float DEG_TO_RAD = PI / 180.0F;
	public static final float RAD_TO_DEG = 180.0F / PI;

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

	public static double m_14175_(double deg) { return wrapDegrees(deg); }

	public static double nextDouble(RandomSource r, double min, double max) { return min >= max ? min : r.nextDouble() * (max - min) + min; }

	public static double m_216263_(RandomSource r, double min, double max) { return nextDouble(r, min, max); }

	public static float nextFloat(RandomSource r, float min, float max) { return min >= max ? min : r.nextFloat() * (max - min) + min; }

	public static float m_216283_(RandomSource r, float min, float max) { return nextFloat(r, min, max); }

	public static int nextInt(RandomSource r, int min, int max) { return min >= max ? min : r.nextInt(max - min + 1) + min; }

	public static int m_216271_(RandomSource r, int min, int max) { return nextInt(r, min, max); }

	public static int floor(double v) { return (int) Math.floor(v); }

	public static int m_14107_(double v) { return floor(v); }

	public static int floor(float v) { return (int) Math.floor(v); }

	public static int m_14143_(float v) { return floor(v); }

	public static int ceil(double v) { return (int) Math.ceil(v); }

	public static int m_14165_(double v) { return ceil(v); }

	public static int clamp(int v, int min, int max) { return v < min ? min : Math.min(v, max); }

	public static int m_14045_(int v, int min, int max) { return clamp(v, min, max); }

	public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }

	public static float m_14036_(float v, float min, float max) { return clamp(v, min, max); }

	public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }

	public static double m_14008_(double v, double min, double max) { return clamp(v, min, max); }

	public static float sqrt(float v) { return (float) Math.sqrt(v); }

	public static float m_14116_(float v) { return sqrt(v); }

	public static float sin(float v) { return (float) Math.sin(v); }

	public static float m_14031_(float v) { return sin(v); }

	public static float cos(float v) { return (float) Math.cos(v); }

	public static float m_14089_(float v) { return cos(v); }

	public static float abs(float v) { return Math.abs(v); }

	public static float m_14154_(float v) { return abs(v); }

	public static float lerp(float t, float a, float b) { return a + t * (b - a); }

	public static float m_14179_(float t, float a, float b) { return lerp(t, a, b); }

	public static double lerp(double t, double a, double b) { return a + t * (b - a); }

	public static double m_14139_(double t, double a, double b) { return lerp(t, a, b); }

	public static double length(double x, double y, double z) { return Math.sqrt(x * x + y * y + z * z); }
}
