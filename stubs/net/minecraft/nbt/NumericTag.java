// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
	public abstract long getAsLong();

	public abstract int getAsInt();

	public abstract short getAsShort();

	public abstract byte getAsByte();

	public abstract double getAsDouble();

	public abstract float getAsFloat();

	public abstract Number getAsNumber();

	public long m_7046_() { return getAsLong(); }

	public int m_7047_() { return getAsInt(); }

	public short m_7053_() { return getAsShort(); }

	public byte m_7063_() { return getAsByte(); }

	public double m_7061_() { return getAsDouble(); }

	public float m_7057_() { return getAsFloat(); }

	public Number m_8103_() { return getAsNumber(); }

	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && ((NumericTag) o).getAsNumber().equals(getAsNumber());
	}

	@Override
	public int hashCode() { return getAsNumber().hashCode(); }
}
