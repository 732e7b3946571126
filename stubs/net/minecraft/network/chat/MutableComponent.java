// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final ComponentContents contents;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	public MutableComponent(ComponentContents contents, List<Component> siblings, Style style) {
		this.contents = contents;
		// The given siblings are copied into a list of its own, while Minecraft keeps the list
		// passed in.
		this.siblings.addAll(siblings);
		this.style = style;
	}

	public static MutableComponent create(ComponentContents contents) { return new MutableComponent(contents, List.of(), Style.EMPTY); }

	public ComponentContents getContents() { return contents; }

	public List<Component> getSiblings() { return siblings; }

	public Style getStyle() { return style; }

	public MutableComponent setStyle(Style style) {
		this.style = style;
		return this;
	}

	public MutableComponent append(Component c) {
		siblings.add(c);
		return this;
	}

	public MutableComponent m_7220_(Component c) { return append(c); }

	public MutableComponent append(String text) { return append(Component.literal(text)); }

	public MutableComponent m_130946_(String text) { return append(text); }

	public MutableComponent withStyle(UnaryOperator<Style> op) { return setStyle(op.apply(style)); }

	public MutableComponent m_130938_(UnaryOperator<Style> op) { return withStyle(op); }

	public MutableComponent withStyle(Style s) { return setStyle(s.applyTo(style)); }

	public MutableComponent withStyle(ChatFormatting... formats) { return setStyle(style.applyFormats(formats)); }

	public MutableComponent withStyle(ChatFormatting format) { return setStyle(style.applyFormat(format)); }

	public MutableComponent m_130940_(ChatFormatting format) { return withStyle(format); }

	@Override
	public boolean equals(Object o) {
		return o instanceof MutableComponent m && m.contents.equals(contents) && m.style.equals(style) && m.siblings.equals(siblings);
	}

	@Override
	public int hashCode() { return Objects.hash(contents, style, siblings); }

	/**
	 * Minecraft puts style and siblings in square brackets after the contents, not after commas as
	 * here.
	 */
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder(contents.toString());
		if (!style.isEmpty()) b.append(", style=").append(style);
		if (!siblings.isEmpty()) b.append(", siblings=").append(siblings);
		return b.toString();
	}
}
