// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity;

public enum MobCategory {
	/**
	 * The game has more categories, and each carries a spawn cap and friendly and persistent
	 * flags.
	 */
	MONSTER("monster"), CREATURE("creature"), AMBIENT("ambient"), WATER_CREATURE("water_creature"), MISC("misc");

	private final String name;

	MobCategory(String name) { this.name = name; }

	public String getName() { return name; }
}
