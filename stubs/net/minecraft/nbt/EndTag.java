// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;

public class EndTag implements Tag {
	public static final EndTag INSTANCE = new EndTag();

	private EndTag() {
	}

	public byte getId() { return TAG_END; }

	public Tag copy() { return this; }

	public void write(DataOutput out) {
	}

	@Override
	public String toString() { return "END"; }
}
