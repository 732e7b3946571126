// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world;

public enum Difficulty {
	PEACEFUL(0), EASY(1), NORMAL(2), HARD(3);

	private final int id;

	Difficulty(int id) { this.id = id; }

	public int getId() { return id; }
}
