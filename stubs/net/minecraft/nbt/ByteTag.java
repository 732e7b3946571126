// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
	public static final ByteTag ZERO = new ByteTag((byte) 0);
	public static final ByteTag ONE = new ByteTag((byte) 1);
	private final byte data;

	private ByteTag(byte data) {
		this.data = data;
	}

	/**
	 * Every call makes a new tag, where Minecraft hands out one cached tag per byte value.
	 */
	public static ByteTag valueOf(byte data) { return new ByteTag(data); }

	public static ByteTag valueOf(boolean data) { return data ? ONE : ZERO; }

	public byte getId() { return TAG_BYTE; }

	public Tag copy() { return this; }

	public void write(DataOutput out) throws IOException { out.writeByte(data); }

	public Number getAsNumber() { return data; }

	@Override
	public String toString() { return data + "b"; }
}
