// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag {
	private final long data;

	private LongTag(long data) {
		this.data = data;
	}

	/**
	 * Always a new tag; Minecraft returns cached tags for -128 to 1024.
	 */
	public static LongTag valueOf(long data) { return new LongTag(data); }

	public byte getId() { return TAG_LONG; }

	public Tag copy() { return this; }

	public void write(DataOutput out) throws IOException { out.writeLong(data); }

	public Number getAsNumber() { return data; }

	@Override
	public String toString() { return data + "L"; }
}
