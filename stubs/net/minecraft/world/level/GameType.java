// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level;

public enum GameType {
	SURVIVAL(0, "survival"), CREATIVE(1, "creative"), ADVENTURE(2, "adventure"), SPECTATOR(3, "spectator");

	private final int id;
	private final String name;

	GameType(int id, String name) { this.id = id; this.name = name; }

	public int getId() { return id; }
	public String getName() { return name; }
	public boolean isCreative() { return this == CREATIVE; }
	public static GameType byId(int id) {
		for (GameType t : values()) if (t.id == id) return t;
		return SURVIVAL;
	}
	public static GameType byName(String name) {
		for (GameType t : values()) if (t.name.equals(name)) return t;
		return SURVIVAL;
	}
}
