// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {
	private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
	private final String key;
	private final String fallback;
	private final Object[] args;

	public TranslatableContents(String key, String fallback, Object[] args) {
		this.key = key;
		this.fallback = fallback;
		this.args = args;
	}

	public String getKey() { return key; }

	public String m_237508_() { return getKey(); }

	// The translated pattern with %s and %n$s filled from the arguments.
	public String resolve() {
		Language lang = Language.getInstance();
		String pattern = fallback != null ? lang.getOrDefault(key, fallback) : lang.getOrDefault(key);
		StringBuilder out = new StringBuilder();
		Matcher m = FORMAT.matcher(pattern);
		int next = 0, last = 0;
		while (m.find()) {
			out.append(pattern, last, m.start());
			last = m.end();
			String type = m.group(2);
			if ("%".equals(type)) {
				out.append('%');
			} else if ("s".equals(type)) {
				int idx = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
				// An index outside the arguments gives an empty string here; Minecraft rejects
				// such a pattern and shows the translated text unformatted.
				out.append(idx >= 0 && idx < args.length ? argText(args[idx]) : "");
			} else {
				return pattern;
			}
		}
		out.append(pattern.substring(last));
		return out.toString();
	}

	private static String argText(Object o) {
		return o instanceof Component c ? c.getString() : String.valueOf(o);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TranslatableContents t && t.key.equals(key) && java.util.Objects.equals(t.fallback, fallback) && Arrays.equals(t.args, args);
	}

	@Override
	public int hashCode() { return key.hashCode() * 31 + Arrays.hashCode(args); }

	@Override
	public String toString() { return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}
