// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class LongArrayTag implements Tag {
	private long[] data;

	public LongArrayTag(long[] data) {
		this.data = data;
	}

	public byte getId() { return TAG_LONG_ARRAY; }

	public Tag copy() { return new LongArrayTag(data.clone()); }

	public void write(DataOutput out) throws IOException {
		out.writeInt(data.length);
		for (long v : data) out.writeLong(v);
	}

	@Override
	public boolean equals(Object o) { return o instanceof LongArrayTag t && Arrays.equals(t.data, data); }

	@Override
	public int hashCode() { return Arrays.hashCode(data); }

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("[L;");
		for (int i = 0; i < data.length; i++) b.append(i > 0 ? "," : "").append(data[i]).append('L');
		return b.append(']').toString();
	}
}
