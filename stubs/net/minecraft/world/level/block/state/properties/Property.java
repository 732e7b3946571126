// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

/**
 * Here properties compare by identity; Minecraft's compare name and value class.
 */
public abstract class Property<T extends Comparable<T>> {
	private final Class<T> clazz;
	private final String name;

	protected Property(String name, Class<T> clazz) { this.name = name; this.clazz = clazz; }

	public String getName() { return name; }
	public String m_61708_() { return getName(); }
	public Class<T> getValueClass() { return clazz; }
	public abstract Collection<T> getPossibleValues();
	public abstract String getName(T value);
	public Optional<T> getValue(String s) {
		for (T v : getPossibleValues()) if (getName(v).equals(s)) return Optional.of(v);
		return Optional.empty();
	}

	@Override
	public String toString() { return getClass().getSimpleName() + "{name=" + name + ", clazz=" + clazz + ", values=" + getPossibleValues() + "}"; }
}
