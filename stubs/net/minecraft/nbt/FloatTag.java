// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
	private final float data;

	private FloatTag(float data) {
		this.data = data;
	}

	/**
	 * A zero gives a new tag, where Minecraft returns its shared ZERO.
	 */
	public static FloatTag valueOf(float data) { return new FloatTag(data); }

	public byte getId() { return TAG_FLOAT; }

	public Tag copy() { return this; }

	public void write(DataOutput out) throws IOException { out.writeFloat(data); }

	public Number getAsNumber() { return data; }

	@Override
	public String toString() { return data + "f"; }
}
