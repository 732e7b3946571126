// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class ByteArrayTag implements Tag {
	private byte[] data;

	public ByteArrayTag(byte[] data) {
		this.data = data;
	}

	public byte getId() { return TAG_BYTE_ARRAY; }

	public Tag copy() { return new ByteArrayTag(data.clone()); }

	public void write(DataOutput out) throws IOException {
		out.writeInt(data.length);
		out.write(data);
	}

	@Override
	public boolean equals(Object o) { return o instanceof ByteArrayTag t && Arrays.equals(t.data, data); }

	@Override
	public int hashCode() { return Arrays.hashCode(data); }

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("[B;");
		for (int i = 0; i < data.length; i++) b.append(i > 0 ? "," : "").append(data[i]).append('B');
		return b.append(']').toString();
	}
}
