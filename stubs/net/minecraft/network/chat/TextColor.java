// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
	private final int value;
	private final String name;

	private TextColor(int value, String name) {
		this.value = value;
		this.name = name;
	}

	/**
	 * Makes a new object on each call here; Minecraft hands back one shared instance per legacy
	 * color.
	 */
	public static TextColor fromLegacyFormat(ChatFormatting f) { return f.isColor() ? new TextColor(f.getColor(), f.getName()) : null; }

	public static TextColor fromRgb(int rgb) { return new TextColor(rgb & 0xFFFFFF, null); }

	public int getValue() { return value; }

	public String serialize() { return name != null ? name : String.format("#%06X", value); }

	@Override
	public boolean equals(Object o) { return o instanceof TextColor t && t.value == value; }

	@Override
	public int hashCode() { return value; }

	@Override
	public String toString() { return serialize(); }
}
