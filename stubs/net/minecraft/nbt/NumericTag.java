// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
	public abstract Number getAsNumber();

	// Whole-number reads of a double or float tag round down.
	private boolean floating() { return getAsNumber() instanceof Double || getAsNumber() instanceof Float; }

	public long getAsLong() { return floating() ? (long) Math.floor(getAsDouble()) : getAsNumber().longValue(); }

	public int getAsInt() { return floating() ? (int) Math.floor(getAsDouble()) : getAsNumber().intValue(); }

	public short getAsShort() { return (short) getAsInt(); }

	public byte getAsByte() { return (byte) getAsInt(); }

	public double getAsDouble() { return getAsNumber().doubleValue(); }

	public float getAsFloat() { return getAsNumber().floatValue(); }

	@Override
	public boolean equals(Object o) {
		// Number.equals makes NaN equal itself and 0.0 differ from -0.0, while Minecraft's tags
		// compare the values with ==.
		return o != null && o.getClass() == getClass() && ((NumericTag) o).getAsNumber().equals(getAsNumber());
	}

	@Override
	public int hashCode() { return getAsNumber().hashCode(); }
}
