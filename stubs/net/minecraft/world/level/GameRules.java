// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.server.MinecraftServer;

public class GameRules {
	private static final Map<Key<?>, Type<?>> GAME_RULE_TYPES = new LinkedHashMap<>();
	public static final Key<BooleanValue> RULE_KEEPINVENTORY = register("keepInventory", Category.PLAYER, BooleanValue.create(false));
	public static final Key<BooleanValue> RULE_DOBLOCKDROPS = register("doTileDrops", Category.DROPS, BooleanValue.create(true));
	public static final Key<BooleanValue> RULE_DAYLIGHT = register("doDaylightCycle", Category.UPDATES, BooleanValue.create(true));

	private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

	public GameRules() {
		GAME_RULE_TYPES.forEach((k, t) -> rules.put(k, t.createRule()));
	}

	public static <T extends Value<T>> Key<T> register(String name, Category category, Type<T> type) {
		Key<T> key = new Key<>(name, category);
		for (Key<?> k : GAME_RULE_TYPES.keySet())
			if (k.id.equals(name)) throw new IllegalStateException("Duplicate game rule registration for " + name);
		GAME_RULE_TYPES.put(key, type);
		return key;
	}
	public static <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) { return register(name, category, type); }

	// A rule registered after this set was made starts at its default here.
	@SuppressWarnings("unchecked")
	public <T extends Value<T>> T getRule(Key<T> key) {
		return (T) rules.computeIfAbsent(key, k -> {
			Type<?> t = GAME_RULE_TYPES.get(k);
			if (t == null) throw new IllegalArgumentException("Unknown game rule " + k);
			return t.createRule();
		});
	}
	public <T extends Value<T>> T m_46170_(Key<T> key) { return getRule(key); }
	public boolean getBoolean(Key<BooleanValue> key) { return getRule(key).get(); }
	public boolean m_46207_(Key<BooleanValue> key) { return getBoolean(key); }
	public int getInt(Key<IntegerValue> key) { return getRule(key).get(); }
	public int m_46215_(Key<IntegerValue> key) { return getInt(key); }

	public enum Category { PLAYER, MOBS, SPAWNING, DROPS, UPDATES, CHAT, MISC }

	public static final class Key<T extends Value<T>> {
		final String id;
		private final Category category;

		public Key(String id, Category category) { this.id = id; this.category = category; }

		public String getId() { return id; }
		public Category getCategory() { return category; }
		public String getDescriptionId() { return "gamerule." + id; }
		@Override
		public String toString() { return id; }
	}

	public static class Type<T extends Value<T>> {
		private final Function<Type<T>, T> constructor;

		Type(Function<Type<T>, T> constructor) { this.constructor = constructor; }

		public T createRule() { return constructor.apply(this); }
	}

	public abstract static class Value<T extends Value<T>> {
		protected final Type<T> type;

		protected Value(Type<T> type) { this.type = type; }

		public abstract String serialize();
		// parses the text a /gamerule command gives
		public abstract void deserialize(String s);
		/**
		 * Empty here: the game's value calls the change callback its Type was made with, which
		 * this Type cannot hold, so set never notifies anything.
		 */
		public void onChanged(MinecraftServer server) {}
		@Override
		public String toString() { return serialize(); }
	}

	public static class BooleanValue extends Value<BooleanValue> {
		private boolean value;

		public BooleanValue(Type<BooleanValue> type, boolean value) { super(type); this.value = value; }

		public static Type<BooleanValue> create(boolean def) { return new Type<>(t -> new BooleanValue(t, def)); }
		public static Type<BooleanValue> m_46250_(boolean def) { return create(def); }
		public boolean get() { return value; }
		public void set(boolean v, MinecraftServer server) { value = v; onChanged(server); }
		public void m_46246_(boolean v, MinecraftServer server) { set(v, server); }
		@Override
		public String serialize() { return Boolean.toString(value); }
		@Override
		public void deserialize(String s) { value = Boolean.parseBoolean(s); }
	}

	public static class IntegerValue extends Value<IntegerValue> {
		private int value;

		public IntegerValue(Type<IntegerValue> type, int value) { super(type); this.value = value; }

		public static Type<IntegerValue> create(int def) { return new Type<>(t -> new IntegerValue(t, def)); }
		public static Type<IntegerValue> m_46312_(int def) { return create(def); }
		public int get() { return value; }
		public void set(int v, MinecraftServer server) { value = v; onChanged(server); }
		public void m_151489_(int v, MinecraftServer server) { set(v, server); }
		@Override
		public String serialize() { return Integer.toString(value); }
		@Override
		public void deserialize(String s) {
			// The game's IntegerValue sets 0 when the text does not parse, where this keeps the
			// earlier value.
			try {
				value = Integer.parseInt(s);
			} catch (NumberFormatException e) {
				// the game keeps the old value on bad text
			}
		}
	}
}
