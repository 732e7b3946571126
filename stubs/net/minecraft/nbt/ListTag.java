// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

// A list of tags of one type (the type of the first element added).
public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();
	private byte type = TAG_END;

	public byte getId() { return TAG_LIST; }

	public int getElementType() { return type; }

	private boolean accepts(Tag t) {
		if (t.getId() == TAG_END) return false;
		if (type == TAG_END) {
			type = t.getId();
			return true;
		}
		return type == t.getId();
	}

	@Override
	public Tag get(int i) { return list.get(i); }

	@Override
	public int size() { return list.size(); }

	@Override
	public Tag set(int i, Tag t) {
		Tag old = list.get(i);
		if (!setTag(i, t)) throw new UnsupportedOperationException("Trying to add tag of type " + t.getId() + " to list of " + type);
		return old;
	}

	@Override
	public void add(int i, Tag t) {
		if (!addTag(i, t)) throw new UnsupportedOperationException("Trying to add tag of type " + t.getId() + " to list of " + type);
	}

	public boolean setTag(int i, Tag t) {
		if (!accepts(t)) return false;
		list.set(i, t);
		return true;
	}

	public boolean addTag(int i, Tag t) {
		if (!accepts(t)) return false;
		list.add(i, t);
		return true;
	}

	@Override
	public Tag remove(int i) {
		Tag t = list.remove(i);
		if (list.isEmpty()) type = TAG_END;
		return t;
	}

	public CompoundTag getCompound(int i) {
		return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
	}

	public CompoundTag m_128728_(int i) { return getCompound(i); }

	public ListTag getList(int i) {
		return i >= 0 && i < list.size() && list.get(i) instanceof ListTag l ? l : new ListTag();
	}

	public int getInt(int i) {
		// Any numeric element is read here; Minecraft's list gives 0 unless the element is an int
		// tag.
		return i >= 0 && i < list.size() && list.get(i) instanceof NumericTag n ? n.getAsInt() : 0;
	}

	public double getDouble(int i) {
		// Minecraft gives 0 here unless the element is a double tag, and in getFloat below unless
		// it is a float tag.
		return i >= 0 && i < list.size() && list.get(i) instanceof NumericTag n ? n.getAsDouble() : 0;
	}

	public float getFloat(int i) {
		return i >= 0 && i < list.size() && list.get(i) instanceof NumericTag n ? n.getAsFloat() : 0;
	}

	public String getString(int i) {
		if (i < 0 || i >= list.size()) return "";
		Tag t = list.get(i);
		return t.getId() == TAG_STRING ? t.getAsString() : t.toString();
	}

	public ListTag copy() {
		ListTag c = new ListTag();
		for (Tag t : list) c.add(t.copy());
		return c;
	}

	public void write(DataOutput out) throws IOException {
		out.writeByte(list.isEmpty() ? TAG_END : type);
		out.writeInt(list.size());
		for (Tag t : list) t.write(out);
	}

	@Override
	public boolean equals(Object o) { return o instanceof ListTag l && l.list.equals(list); }

	@Override
	public int hashCode() { return list.hashCode(); }

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("[");
		for (int i = 0; i < list.size(); i++) b.append(i > 0 ? "," : "").append(list.get(i));
		return b.append(']').toString();
	}
}
