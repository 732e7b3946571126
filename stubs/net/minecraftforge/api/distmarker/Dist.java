// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER;

	public boolean isClient() { return this == CLIENT; }
	public boolean isDedicatedServer() { return this == DEDICATED_SERVER; }
}
