// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
	int TAG_END = 0;
	int TAG_BYTE = 1;
	int TAG_SHORT = 2;
	int TAG_INT = 3;
	int TAG_LONG = 4;
	int TAG_FLOAT = 5;
	int TAG_DOUBLE = 6;
	int TAG_STRING = 8;
	int TAG_LIST = 9;
	int TAG_COMPOUND = 10;
	int TAG_INT_ARRAY = 11;
	int TAG_ANY_NUMERIC = 99;

	byte getId();

	Tag copy();

	default Tag m_6426_() { return copy(); }

	// The value as text: a string's own text, SNBT for the rest.
	default String getAsString() { return toString(); }

	void write(DataOutput out) throws IOException;

	// Binary NBT payload reader for a tag id.
	static Tag readPayload(byte id, DataInput in, int depth) throws IOException {
		// A tree deeper than 512 fails with IOException here, while Minecraft throws a
		// RuntimeException.
		if (depth > 512) throw new IOException("NBT tree too deep");
		switch (id) {
			case TAG_END: return EndTag.INSTANCE;
			case TAG_BYTE: return ByteTag.valueOf(in.readByte());
			case TAG_SHORT: return ShortTag.valueOf(in.readShort());
			case TAG_INT: return IntTag.valueOf(in.readInt());
			case TAG_LONG: return LongTag.valueOf(in.readLong());
			case TAG_FLOAT: return FloatTag.valueOf(in.readFloat());
			case TAG_DOUBLE: return DoubleTag.valueOf(in.readDouble());
			case TAG_STRING: return StringTag.valueOf(in.readUTF());
			case TAG_LIST: {
				byte type = in.readByte();
				int n = in.readInt();
				ListTag list = new ListTag();
				for (int i = 0; i < n; i++) list.add(readPayload(type, in, depth + 1));
				return list;
			}
			case TAG_COMPOUND: {
				CompoundTag tag = new CompoundTag();
				byte t;
				while ((t = in.readByte()) != TAG_END) {
					String key = in.readUTF();
					tag.put(key, readPayload(t, in, depth + 1));
				}
				return tag;
			}
			case TAG_INT_ARRAY: {
				int[] a = new int[in.readInt()];
				for (int i = 0; i < a.length; i++) a[i] = in.readInt();
				return new IntArrayTag(a);
			}
			// Byte arrays (7) and long arrays (12) land here and fail, though Minecraft reads
			// both.
			default: throw new IOException("Unknown NBT tag id " + id);
		}
	}
}
