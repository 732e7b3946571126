// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.util;

import java.util.Random;

// Seedable random numbers (java.util.Random underneath).
public interface RandomSource {
	/**
	 * Seeds from a fresh java.util.Random rather than from Minecraft's unique-seed generator.
	 */
	static RandomSource create() { return new Impl(new Random().nextLong()); }

	static RandomSource m_216327_() { return create(); }

	static RandomSource create(long seed) { return new Impl(seed); }

	void setSeed(long seed);

	RandomSource fork();

	int nextInt();

	int nextInt(int bound);

	default int m_188503_(int bound) { return nextInt(bound); }

	default int nextInt(int from, int to) {
		if (from >= to) throw new IllegalArgumentException("bound - origin is non positive");
		return from + nextInt(to - from);
	}

	long nextLong();

	boolean nextBoolean();

	default boolean m_188499_() { return nextBoolean(); }

	float nextFloat();

	default float m_188501_() { return nextFloat(); }

	double nextDouble();

	double nextGaussian();

	final class Impl implements RandomSource {
		private final Random random;

		Impl(long seed) {
			random = new Random(seed);
		}

		public void setSeed(long seed) { random.setSeed(seed); }

		public RandomSource fork() { return new Impl(random.nextLong()); }

		public int nextInt() { return random.nextInt(); }

		public int nextInt(int bound) { return random.nextInt(bound); }

		public long nextLong() { return random.nextLong(); }

		public boolean nextBoolean() { return random.nextBoolean(); }

		public float nextFloat() { return random.nextFloat(); }

		public double nextDouble() { return random.nextDouble(); }

		public double nextGaussian() { return random.nextGaussian(); }
	}
}
