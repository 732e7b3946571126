// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world;

// the local difficulty: the level's difficulty raised by time played, time spent in the chunk and the moon
public class DifficultyInstance {
	private final Difficulty base;
	private final float effectiveDifficulty;

	public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonPhaseFactor) {
		this.base = base;
		this.effectiveDifficulty = calculate(base, levelTime, chunkInhabitedTime, moonPhaseFactor);
	}

	public Difficulty getDifficulty() { return base; }

	private static float calculate(Difficulty base, long levelTime, long inhabited, float moon) {
		if (base == Difficulty.PEACEFUL) return 0.0F;
		float timeBonus = clamp((levelTime - 72000.0F) / 1440000.0F) * 0.25F;
		float local = clamp(inhabited / 3600000.0F) * (base == Difficulty.HARD ? 1.0F : 0.75F) + Math.min(Math.max(moon * 0.25F, 0.0F), timeBonus);
		if (base == Difficulty.EASY) local *= 0.5F;
		return base.getId() * (0.75F + timeBonus + local);
	}
	private static float clamp(float v) { return Math.max(0.0F, Math.min(1.0F, v)); }
}
