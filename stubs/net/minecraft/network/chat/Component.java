// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.network.chat;

import java.util.List;
import com.mojang.brigadier.Message;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component extends Message {
	Style getStyle();

	ComponentContents getContents();

	default ComponentContents m_214077_() { return getContents(); }

	List<Component> getSiblings();

	// The plain text: own contents (translated) followed by the siblings' text.
	default String getString() {
		StringBuilder b = new StringBuilder(getContents().resolve());
		for (Component c : getSiblings()) b.append(c.getString());
		return b.toString();
	}

	default MutableComponent copy() {
		MutableComponent c = MutableComponent.create(getContents()).setStyle(getStyle());
		for (Component s : getSiblings()) c.append(s);
		return c;
	}

	default MutableComponent m_6881_() { return copy(); }

	static MutableComponent literal(String text) { return MutableComponent.create(new LiteralContents(text)); }

	static MutableComponent m_237113_(String text) { return literal(text); }

	static MutableComponent translatable(String key) { return MutableComponent.create(new TranslatableContents(key, null, new Object[0])); }

	static MutableComponent m_237115_(String key) { return translatable(key); }

	static MutableComponent translatable(String key, Object... args) { return MutableComponent.create(new TranslatableContents(key, null, args)); }

	static MutableComponent m_237110_(String key, Object... args) { return translatable(key, args); }

	static MutableComponent empty() { return MutableComponent.create(ComponentContents.EMPTY); }

	static MutableComponent m_237119_() { return empty(); }
}
