// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.network.chat;

import java.util.Objects;
import net.minecraft.ChatFormatting;

// Immutable text style; null fields mean "inherit".
public class Style {
	public static final Style EMPTY = new Style(null, null, null, null, null, null, null);
	private final TextColor color;
	private final Boolean bold;
	private final Boolean italic;
	private final Boolean underlined;
	private final Boolean strikethrough;
	private final Boolean obfuscated;
	private final ClickEvent clickEvent;

	private Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated, ClickEvent clickEvent) {
		this.color = color;
		this.bold = bold;
		this.italic = italic;
		this.underlined = underlined;
		this.strikethrough = strikethrough;
		this.obfuscated = obfuscated;
		this.clickEvent = clickEvent;
	}

	public TextColor getColor() { return color; }

	/**
	 * Compares by value here, so any style with every field unset counts as empty; Minecraft's
	 * Style.isEmpty tests identity with EMPTY.
	 */
	public boolean isEmpty() { return this.equals(EMPTY); }

	public Style withColor(TextColor c) { return new Style(c, bold, italic, underlined, strikethrough, obfuscated, clickEvent); }

	public Style withColor(ChatFormatting f) { return withColor(f == null ? null : TextColor.fromLegacyFormat(f)); }

	public Style withColor(int rgb) { return withColor(TextColor.fromRgb(rgb)); }

	public Style withBold(Boolean b) { return new Style(color, b, italic, underlined, strikethrough, obfuscated, clickEvent); }

	public Style withItalic(Boolean b) { return new Style(color, bold, b, underlined, strikethrough, obfuscated, clickEvent); }

	public Style withUnderlined(Boolean b) { return new Style(color, bold, italic, b, strikethrough, obfuscated, clickEvent); }

	public Style withClickEvent(ClickEvent e) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, e); }

	public Style m_131142_(ClickEvent e) { return withClickEvent(e); }

	public Style applyFormat(ChatFormatting f) {
		return switch (f) {
			case BOLD -> withBold(true);
			case ITALIC -> withItalic(true);
			case UNDERLINE -> withUnderlined(true);
			case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated, clickEvent);
			case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true, clickEvent);
			case RESET -> EMPTY;
			default -> withColor(f);
		};
	}

	public Style applyFormats(ChatFormatting... fs) {
		Style s = this;
		for (ChatFormatting f : fs) s = s.applyFormat(f);
		return s;
	}

	// This style with unset fields taken from the parent.
	public Style applyTo(Style p) {
		if (this == EMPTY) return p;
		if (p == EMPTY) return this;
		// Hover event, insertion and font don't exist in this stub, so they are neither merged nor
		// compared, unlike Minecraft's Style.
		return new Style(color != null ? color : p.color, bold != null ? bold : p.bold, italic != null ? italic : p.italic, underlined != null ? underlined : p.underlined,
			strikethrough != null ? strikethrough : p.strikethrough, obfuscated != null ? obfuscated : p.obfuscated, clickEvent != null ? clickEvent : p.clickEvent);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Style s && Objects.equals(s.color, color) && Objects.equals(s.bold, bold) && Objects.equals(s.italic, italic) && Objects.equals(s.underlined, underlined)
			&& Objects.equals(s.strikethrough, strikethrough) && Objects.equals(s.obfuscated, obfuscated) && Objects.equals(s.clickEvent, clickEvent);
	}

	@Override
	public int hashCode() { return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent); }

	@Override
	public String toString() {
		return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined + ", clickEvent=" + clickEvent + "}";
	}
}
