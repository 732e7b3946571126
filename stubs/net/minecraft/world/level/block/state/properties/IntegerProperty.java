// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IntegerProperty extends Property<Integer> {
	private final List<Integer> values;
	private final int min, max;

	protected IntegerProperty(String name, int min, int max) {
		super(name, Integer.class);
		if (min < 0) throw new IllegalArgumentException("Min value of " + name + " must be 0 or greater");
		if (max <= min) throw new IllegalArgumentException("Max value of " + name + " must be greater than min (" + min + ")");
		this.min = min; this.max = max;
		List<Integer> l = new ArrayList<>();
		for (int i = min; i <= max; i++) l.add(i);
		values = List.copyOf(l);
	}

	public static IntegerProperty create(String name, int min, int max) { return new IntegerProperty(name, min, max); }
	public static IntegerProperty m_61631_(String name, int min, int max) { return create(name, min, max); }
	@Override
	public Collection<Integer> getPossibleValues() { return values; }
	@Override
	public String getName(Integer v) { return v.toString(); }
	@Override
	public java.util.Optional<Integer> getValue(String s) {
		try {
			int v = Integer.parseInt(s);
			return v >= min && v <= max ? java.util.Optional.of(v) : java.util.Optional.empty();
		} catch (NumberFormatException e) {
			return java.util.Optional.empty();
		}
	}
}
