// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
	private final double data;

	private DoubleTag(double data) {
		this.data = data;
	}

	/**
	 * A zero gives a new tag, where Minecraft returns its shared ZERO.
	 */
	public static DoubleTag valueOf(double data) { return new DoubleTag(data); }

	public byte getId() { return TAG_DOUBLE; }

	public Tag copy() { return this; }

	public void write(DataOutput out) throws IOException { out.writeDouble(data); }

	public Number getAsNumber() { return data; }

	@Override
	public String toString() { return data + "d"; }
}
