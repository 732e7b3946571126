// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class StringTag implements Tag {
	private final String data;

	private StringTag(String data) {
		this.data = data;
	}

	public static StringTag valueOf(String data) { return new StringTag(data); }

	public byte getId() { return TAG_STRING; }

	public Tag copy() { return this; }

	public void write(DataOutput out) throws IOException { out.writeUTF(data); }

	@Override
	public String getAsString() { return data; }

	@Override
	public boolean equals(Object o) { return o instanceof StringTag s && s.data.equals(data); }

	@Override
	public int hashCode() { return data.hashCode(); }

	@Override
	public String toString() { return quote(data); }

	static String quote(String s) {
		// Always wraps in double quotes; Minecraft switches to single quotes when the first quote
		// mark in the text is a double quote.
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
