// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
	/**
	 * Keys keep insertion order, so write and toString follow it; Minecraft's map is unordered and
	 * its SNBT text sorts the keys.
	 */
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public byte getId() { return TAG_COMPOUND; }

	public Set<String> getAllKeys() { return tags.keySet(); }

	public int size() { return tags.size(); }

	public boolean isEmpty() { return tags.isEmpty(); }

	public boolean m_128456_() { return isEmpty(); }

	public Tag put(String key, Tag value) {
		if (value == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
		return tags.put(key, value);
	}

	public Tag m_128365_(String key, Tag value) { return put(key, value); }

	public void putByte(String key, byte v) { tags.put(key, ByteTag.valueOf(v)); }

	public void putShort(String key, short v) { tags.put(key, ShortTag.valueOf(v)); }

	public void m_128376_(String key, short v) { putShort(key, v); }

	public void putInt(String key, int v) { tags.put(key, IntTag.valueOf(v)); }

	public void m_128405_(String key, int v) { putInt(key, v); }

	public void putLong(String key, long v) { tags.put(key, LongTag.valueOf(v)); }

	public void m_128356_(String key, long v) { putLong(key, v); }

	public void putFloat(String key, float v) { tags.put(key, FloatTag.valueOf(v)); }

	public void putDouble(String key, double v) { tags.put(key, DoubleTag.valueOf(v)); }

	public void m_128347_(String key, double v) { putDouble(key, v); }

	public void putString(String key, String v) { tags.put(key, StringTag.valueOf(v)); }

	public void m_128359_(String key, String v) { putString(key, v); }

	public void putBoolean(String key, boolean v) { tags.put(key, ByteTag.valueOf(v)); }

	public void m_128379_(String key, boolean v) { putBoolean(key, v); }

	public void putIntArray(String key, int[] v) { tags.put(key, new IntArrayTag(v)); }

	public void putUUID(String key, UUID id) {
		long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
		putIntArray(key, new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
	}

	public UUID getUUID(String key) {
		int[] a = tags.get(key) instanceof IntArrayTag t ? t.getAsIntArray() : new int[0];
		if (a.length != 4) throw new IllegalArgumentException("A UUID takes 4 ints, not " + a.length);
		return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
	}

	public boolean hasUUID(String key) { return tags.get(key) instanceof IntArrayTag t && t.getAsIntArray().length == 4; }

	public Tag get(String key) { return tags.get(key); }

	public byte getTagType(String key) {
		Tag t = tags.get(key);
		return t == null ? TAG_END : t.getId();
	}

	public boolean contains(String key) { return tags.containsKey(key); }

	public boolean m_128441_(String key) { return contains(key); }

	// type 99 stands for any number
	public boolean contains(String key, int type) {
		int t = getTagType(key);
		if (t == type) return true;
		return type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE;
	}

	public boolean m_128425_(String key, int type) { return contains(key, type); }

	private NumericTag num(String key) { return tags.get(key) instanceof NumericTag n ? n : null; }

	public byte getByte(String key) {
		NumericTag n = num(key);
		return n == null ? 0 : n.getAsByte();
	}

	public short getShort(String key) {
		NumericTag n = num(key);
		return n == null ? 0 : n.getAsShort();
	}

	public short m_128448_(String key) { return getShort(key); }

	public int getInt(String key) {
		NumericTag n = num(key);
		return n == null ? 0 : n.getAsInt();
	}

	public int m_128451_(String key) { return getInt(key); }

	public long getLong(String key) {
		NumericTag n = num(key);
		return n == null ? 0 : n.getAsLong();
	}

	public long m_128454_(String key) { return getLong(key); }

	public float getFloat(String key) {
		NumericTag n = num(key);
		return n == null ? 0 : n.getAsFloat();
	}

	public double getDouble(String key) {
		NumericTag n = num(key);
		return n == null ? 0 : n.getAsDouble();
	}

	public double m_128459_(String key) { return getDouble(key); }

	public boolean getBoolean(String key) { return getByte(key) != 0; }

	public boolean m_128471_(String key) { return getBoolean(key); }

	public String getString(String key) {
		Tag t = tags.get(key);
		return t != null && t.getId() == TAG_STRING ? t.getAsString() : "";
	}

	public String m_128461_(String key) { return getString(key); }

	public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

	public CompoundTag m_128469_(String key) { return getCompound(key); }

	public ListTag getList(String key, int type) {
		if (tags.get(key) instanceof ListTag l) return !l.isEmpty() && l.getElementType() != type ? new ListTag() : l;
		return new ListTag();
	}

	public ListTag m_128437_(String key, int type) { return getList(key, type); }

	public void remove(String key) { tags.remove(key); }

	public void m_128473_(String key) { remove(key); }

	public CompoundTag merge(CompoundTag other) {
		for (Map.Entry<String, Tag> e : other.tags.entrySet()) {
			if (e.getValue() instanceof CompoundTag c && tags.get(e.getKey()) instanceof CompoundTag mine) mine.merge(c);
			else tags.put(e.getKey(), e.getValue().copy());
		}
		return this;
	}

	public CompoundTag copy() {
		CompoundTag c = new CompoundTag();
		for (Map.Entry<String, Tag> e : tags.entrySet()) c.tags.put(e.getKey(), e.getValue().copy());
		return c;
	}

	public CompoundTag m_6426_() { return copy(); }

	public void write(DataOutput out) throws IOException {
		for (Map.Entry<String, Tag> e : tags.entrySet()) {
			out.writeByte(e.getValue().getId());
			out.writeUTF(e.getKey());
			e.getValue().write(out);
		}
		out.writeByte(TAG_END);
	}

	@Override
	public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

	@Override
	public int hashCode() { return tags.hashCode(); }

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("{");
		for (Map.Entry<String, Tag> e : tags.entrySet()) {
			if (b.length() > 1) b.append(',');
			String k = e.getKey();
			b.append(k.matches("[A-Za-z0-9._+-]+") ? k : StringTag.quote(k)).append(':').append(e.getValue());
		}
		return b.append('}').toString();
	}
}
