// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.fml;

public enum LogicalSide {
	CLIENT, SERVER;

	public boolean isClient() { return this == CLIENT; }
}
