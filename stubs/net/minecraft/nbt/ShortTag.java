// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
	private final short data;

	private ShortTag(short data) {
		this.data = data;
	}

	/**
	 * Always a new tag; Minecraft returns cached tags for -128 to 1024.
	 */
	public static ShortTag valueOf(short data) { return new ShortTag(data); }

	public byte getId() { return TAG_SHORT; }

	public Tag copy() { return this; }

	public void write(DataOutput out) throws IOException { out.writeShort(data); }

	public Number getAsNumber() { return data; }

	@Override
	public String toString() { return data + "s"; }
}
