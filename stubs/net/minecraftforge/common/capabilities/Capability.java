// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

// One instance per capability type name, handed out by CapabilityManager.
public class Capability<T> {
	private final String name;
	private boolean registered;

	Capability(String name) { this.name = name; }

	public String getName() { return name; }
	void setRegistered() { registered = true; }

	@Override
	public String toString() { return "Capability[" + name + "]"; }
}
