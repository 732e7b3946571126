// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag implements Tag {
	private int[] data;

	public IntArrayTag(int[] data) {
		this.data = data;
	}

	public int[] getAsIntArray() { return data; }

	public byte getId() { return TAG_INT_ARRAY; }

	public Tag copy() { return new IntArrayTag(data.clone()); }

	public void write(DataOutput out) throws IOException {
		out.writeInt(data.length);
		for (int v : data) out.writeInt(v);
	}

	@Override
	public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.data, data); }

	@Override
	public int hashCode() { return Arrays.hashCode(data); }

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("[I;");
		for (int i = 0; i < data.length; i++) b.append(i > 0 ? "," : "").append(data[i]);
		return b.append(']').toString();
	}
}
