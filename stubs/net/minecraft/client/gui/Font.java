// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.gui;

// A fixed-width font: 6 px per character (5 px glyph and 1 px gap), 9 px per line.
public class Font {
	/**
	 * Minecraft's Font instead sums each glyph's own advance.
	 */
	public int width(String text) {
		return text.length() * 6;
	}
}
