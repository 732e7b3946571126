// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.eventbus.api;

// Listeners run in declaration order: HIGHEST first.
public enum EventPriority {
	HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
