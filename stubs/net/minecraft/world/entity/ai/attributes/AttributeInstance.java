// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public class AttributeInstance {
	private final Attribute attribute;
	private final Map<AttributeModifier.Operation, Set<AttributeModifier>> byOperation = new EnumMap<>(AttributeModifier.Operation.class);
	private final Map<UUID, AttributeModifier> byId = new LinkedHashMap<>();
	private final Set<AttributeModifier> permanent = new HashSet<>();
	private final Consumer<AttributeInstance> onDirty;
	private double baseValue;
	private boolean dirty = true;
	private double cachedValue;

	public AttributeInstance(Attribute attribute, Consumer<AttributeInstance> onDirty) {
		this.attribute = attribute;
		this.onDirty = onDirty;
		this.baseValue = attribute.getDefaultValue();
		for (AttributeModifier.Operation op : AttributeModifier.Operation.values()) byOperation.put(op, new LinkedHashSet<>());
	}

	public Attribute getAttribute() { return attribute; }
	public double getBaseValue() { return baseValue; }
	public void setBaseValue(double value) { if (value != baseValue) { baseValue = value; setDirty(); } }

	public Set<AttributeModifier> getModifiers(AttributeModifier.Operation op) { return byOperation.get(op); }
	public Set<AttributeModifier> getModifiers() { return Set.copyOf(byId.values()); }
	public final Set<AttributeModifier> m_22122_() { return getModifiers(); }
	@Nullable public AttributeModifier getModifier(UUID id) { return byId.get(id); }
	@Nullable public final AttributeModifier m_22111_(UUID id) { return getModifier(id); }
	public boolean hasModifier(AttributeModifier modifier) { return byId.get(modifier.getId()) != null; }
	public final boolean m_22109_(AttributeModifier modifier) { return hasModifier(modifier); }

	private void addModifier(AttributeModifier modifier) {
		if (byId.putIfAbsent(modifier.getId(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
		byOperation.get(modifier.getOperation()).add(modifier);
		setDirty();
	}
	public void addTransientModifier(AttributeModifier modifier) { addModifier(modifier); }
	public final void m_22118_(AttributeModifier modifier) { addTransientModifier(modifier); }
	public void addPermanentModifier(AttributeModifier modifier) { addModifier(modifier); permanent.add(modifier); }
	public final void m_22125_(AttributeModifier modifier) { addPermanentModifier(modifier); }
	public void removeModifier(AttributeModifier modifier) {
		byOperation.get(modifier.getOperation()).remove(modifier);
		byId.remove(modifier.getId());
		permanent.remove(modifier);
		setDirty();
	}
	public final void m_22130_(AttributeModifier modifier) { removeModifier(modifier); }
	public void removeModifier(UUID id) { AttributeModifier modifier = getModifier(id); if (modifier != null) removeModifier(modifier); }
	public final void m_22120_(UUID id) { removeModifier(id); }

	// base, plus ADDITION; then each MULTIPLY_BASE adds that share of it; then each MULTIPLY_TOTAL multiplies; clamped to the attribute's range
	public double getValue() {
		if (dirty) {
			double value = baseValue;
			for (AttributeModifier m : byOperation.get(AttributeModifier.Operation.ADDITION)) value += m.getAmount();
			double total = value;
			for (AttributeModifier m : byOperation.get(AttributeModifier.Operation.MULTIPLY_BASE)) total += value * m.getAmount();
			for (AttributeModifier m : byOperation.get(AttributeModifier.Operation.MULTIPLY_TOTAL)) total *= 1.0D + m.getAmount();
			cachedValue = attribute.sanitizeValue(total);
			dirty = false;
		}
		return cachedValue;
	}
	public final double m_22135_() { return getValue(); }

	private void setDirty() { dirty = true; onDirty.accept(this); }

	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		// String.valueOf writes "null" for an attribute that is missing from the registry, where
		// Minecraft's save calls toString on the key and throws.
		tag.putString("Name", String.valueOf(BuiltInRegistries.ATTRIBUTE.getKey(attribute)));
		tag.putDouble("Base", baseValue);
		if (!permanent.isEmpty()) {
			ListTag list = new ListTag();
			for (AttributeModifier modifier : permanent) list.add(modifier.save());
			tag.put("Modifiers", list);
		}
		return tag;
	}
	public void load(CompoundTag tag) {
		baseValue = tag.getDouble("Base");
		ListTag list = tag.getList("Modifiers", Tag.TAG_COMPOUND);
		for (int i = 0; i < list.size(); i++) {
			AttributeModifier modifier = AttributeModifier.load(list.getCompound(i));
			if (modifier == null) continue;
			// Unlike Minecraft's load, this removes an existing modifier with the same UUID first,
			// and each removal and addition fires onDirty, not only the final setDirty.
			AttributeModifier old = byId.get(modifier.getId());
			if (old != null) removeModifier(old);
			addPermanentModifier(modifier);
		}
		setDirty();
	}
}
