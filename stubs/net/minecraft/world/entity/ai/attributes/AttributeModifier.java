// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

public class AttributeModifier {
	public enum Operation {
		ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL;

		public int toValue() { return ordinal(); }
		public static Operation fromValue(int value) {
			if (value < 0 || value >= values().length) throw new IllegalArgumentException("No operation with value " + value);
			return values()[value];
		}
	}

	private final UUID id;
	private final String name;
	private final double amount;
	private final Operation operation;

	public AttributeModifier(String name, double amount, Operation operation) { this(UUID.randomUUID(), name, amount, operation); }
	public AttributeModifier(UUID id, String name, double amount, Operation operation) { this.id = id; this.name = name; this.amount = amount; this.operation = operation; }

	public UUID getId() { return id; }
	public final UUID m_22209_() { return getId(); }
	public String getName() { return name; }
	public final String m_22214_() { return getName(); }
	public Operation getOperation() { return operation; }
	public final Operation m_22217_() { return getOperation(); }
	public double getAmount() { return amount; }
	public final double m_22218_() { return getAmount(); }

	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		tag.putString("Name", name);
		tag.putDouble("Amount", amount);
		tag.putInt("Operation", operation.toValue());
		tag.putUUID("UUID", id);
		return tag;
	}
	@Nullable public static AttributeModifier load(CompoundTag tag) {
		// A bad tag gives null silently here, where the game also logs a warning.
		try { return new AttributeModifier(tag.getUUID("UUID"), tag.getString("Name"), tag.getDouble("Amount"), Operation.fromValue(tag.getInt("Operation"))); }
		catch (Exception e) { return null; }
	}

	// modifiers are one per id, as in the game
	@Override public boolean equals(Object o) { return this == o || o instanceof AttributeModifier m && id.equals(m.id); }
	@Override public int hashCode() { return id.hashCode(); }
	@Override public String toString() { return "AttributeModifier{amount=" + amount + ", operation=" + operation + ", name='" + name + "', id=" + id + "}"; }
}
