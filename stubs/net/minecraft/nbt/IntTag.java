// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
	private final int data;

	private IntTag(int data) {
		this.data = data;
	}

	/**
	 * Always a new tag; Minecraft returns cached tags for -128 to 1024.
	 */
	public static IntTag valueOf(int data) { return new IntTag(data); }

	public byte getId() { return TAG_INT; }

	public Tag copy() { return this; }

	public void write(DataOutput out) throws IOException { out.writeInt(data); }

	public Number getAsNumber() { return data; }

	@Override
	public String toString() { return data + ""; }
}
