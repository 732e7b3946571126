// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

// A spec of typed values by dotted path; load(file) reads a toml file of [sections] and
// key = value lines, a value of the wrong type or out of range falls back to the default.
public class ForgeConfigSpec {
	private final Map<String, ConfigValue<?>> values;
	private final Map<String, Object> loaded = new HashMap<>();
	private boolean isLoaded;

	private ForgeConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }

	public boolean isLoaded() { return isLoaded; }

	// Reads the file when it exists; otherwise every value is its default.
	public void load(Path file) {
		loaded.clear();
		// A missing file is not created; Forge writes one filled with the defaults.
		if (Files.exists(file)) {
			Map<String, String> raw;
			try { raw = readToml(Files.readAllLines(file)); } catch (IOException e) { throw new RuntimeException("Failed to read config " + file, e); }
			for (Map.Entry<String, ConfigValue<?>> e : values.entrySet()) {
				String text = raw.get(e.getKey());
				if (text == null) continue;
				Object v = e.getValue().parse(text);
				// A value that fails to parse or validate is dropped silently; Forge writes the
				// default back into the file and logs it.
				if (v != null) loaded.put(e.getKey(), v);
			}
		}
		isLoaded = true;
		for (ConfigValue<?> v : values.values()) v.clearCache();
	}

	/**
	 * Each line is one key = value under the last [section]; unlike the TOML parser Forge uses,
	 * multi-line arrays, inline tables and escapes are not understood.
	 */
	static Map<String, String> readToml(List<String> lines) {
		Map<String, String> out = new LinkedHashMap<>();
		String section = "";
		for (String line : lines) {
			String l = stripComment(line).trim();
			if (l.isEmpty()) continue;
			if (l.startsWith("[") && l.endsWith("]")) {
				section = l.substring(1, l.length() - 1).trim().replace("\"", "");
				continue;
			}
			int eq = l.indexOf('=');
			if (eq <= 0) continue;
			String key = l.substring(0, eq).trim().replace("\"", "");
			out.put(section.isEmpty() ? key : section + "." + key, l.substring(eq + 1).trim());
		}
		return out;
	}

	private static String stripComment(String line) {
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '"') quoted = !quoted;
			else if (c == '#' && !quoted) return line.substring(0, i);
		}
		return line;
	}

	public static class Builder {
		private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
		private final List<String> path = new ArrayList<>();
		// Comments only annotate the file Forge would write; nothing reads them here.
		public Builder comment(String comment) { return this; }
		public Builder comment(String... comment) { return this; }

		public Builder push(String name) {
			path.addAll(Arrays.asList(name.split("\\.")));
			return this;
		}
		public Builder pop() { return pop(1); }
		public Builder pop(int count) {
			if (count > path.size()) throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + path);
			for (int i = 0; i < count; i++) path.remove(path.size() - 1);
			return this;
		}

		private <V extends ConfigValue<?>> V add(String name, V value) {
			List<String> full = new ArrayList<>(path);
			full.addAll(Arrays.asList(name.split("\\.")));
			String key = String.join(".", full);
			if (values.containsKey(key)) throw new IllegalArgumentException("Duplicate config value: " + key);
			((ConfigValue<?>) value).path = Collections.unmodifiableList(full);
			values.put(key, value);
			return value;
		}

		public <T> ConfigValue<T> define(String path, T defaultValue) { return add(path, new ConfigValue<>(defaultValue, o -> true)); }
		public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) { return add(path, new ConfigValue<>(defaultValue, validator)); }
		public BooleanValue define(String path, boolean defaultValue) { return add(path, new BooleanValue(defaultValue)); }
		public IntValue defineInRange(String path, int defaultValue, int min, int max) { return add(path, new IntValue(defaultValue, min, max)); }
		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return add(path, new DoubleValue(defaultValue, min, max)); }

		public ForgeConfigSpec build() {
			ForgeConfigSpec spec = new ForgeConfigSpec(new LinkedHashMap<>(values));
			for (ConfigValue<?> v : values.values()) v.spec = spec;
			return spec;
		}
	}

	public static class ConfigValue<T> implements java.util.function.Supplier<T> {
		private final T defaultValue;
		private final Predicate<Object> validator;
		private ForgeConfigSpec spec;
		private List<String> path;
		private T cached;

		ConfigValue(T defaultValue, Predicate<Object> validator) {
			this.defaultValue = defaultValue;
			this.validator = validator;
		}

		public List<String> getPath() { return path; }

		@SuppressWarnings("unchecked")
		@Override
		public T get() {
			if (cached == null) {
				// Before build or load this quietly gives the default; Forge's get fails when the
				// spec is not built.
				Object v = spec == null ? null : spec.loaded.get(String.join(".", path));
				cached = v != null ? (T) v : defaultValue;
			}
			return cached;
		}

		public void set(T value) {
			spec.loaded.put(String.join(".", path), value);
			cached = null;
		}

		public void clearCache() { cached = null; }

		// The file's text as this value's type, or null when it does not fit.
		Object parse(String text) {
			Object v = convert(text.trim(), defaultValue);
			return v != null && validator.test(v) ? v : null;
		}

		/**
		 * Only boolean, int, double, float and string defaults are read from the file; any other
		 * type keeps its default, while Forge also reads lists and enums.
		 */
		static Object convert(String t, Object like) {
			try {
				if (like instanceof Boolean) return t.equals("true") ? Boolean.TRUE : t.equals("false") ? Boolean.FALSE : null;
				if (like instanceof Integer) { double d = Double.parseDouble(t); return d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE ? (Integer) (int) d : null; }
				if (like instanceof Double) return Double.parseDouble(t);
				if (like instanceof Float) return Float.parseFloat(t);
				String s = t.length() >= 2 && (t.startsWith("\"") && t.endsWith("\"") || t.startsWith("'") && t.endsWith("'")) ? t.substring(1, t.length() - 1) : t;
				if (like instanceof String) return s;
			} catch (IllegalArgumentException e) {
				return null;
			}
			return null;
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(boolean defaultValue) { super(defaultValue, o -> o instanceof Boolean); }
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(int defaultValue, int min, int max) { super(defaultValue, o -> o instanceof Integer i && i >= min && i <= max); }
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(double defaultValue, double min, double max) { super(defaultValue, o -> o instanceof Double d && d >= min && d <= max); }
	}
}
