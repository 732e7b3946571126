// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class AttributeSupplier {
	private final Map<Attribute, AttributeInstance> instances;

	public AttributeSupplier(Map<Attribute, AttributeInstance> instances) { this.instances = Map.copyOf(instances); }

	private AttributeInstance getAttributeInstance(Attribute attribute) {
		AttributeInstance instance = instances.get(attribute);
		if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.getDescriptionId());
		return instance;
	}
	public double getValue(Attribute attribute) { return getAttributeInstance(attribute).getValue(); }
	public boolean hasAttribute(Attribute attribute) { return instances.containsKey(attribute); }
	// a fresh instance for one entity, starting from the supplier's base value
	public AttributeInstance createInstance(Consumer<AttributeInstance> onDirty, Attribute attribute) {
		// The game returns null for an attribute it lacks and copies the modifiers as well; here a
		// missing attribute throws, and only the base value is copied.
		AttributeInstance instance = new AttributeInstance(attribute, onDirty);
		instance.setBaseValue(getAttributeInstance(attribute).getBaseValue());
		return instance;
	}

	public static Builder builder() { return new Builder(); }

	public static class Builder {
		private final Map<Attribute, AttributeInstance> builder = new LinkedHashMap<>();

		public Builder add(Attribute attribute) { return add(attribute, attribute.getDefaultValue()); }
		public Builder add(Attribute attribute, double value) {
			AttributeInstance instance = new AttributeInstance(attribute, i -> {});
			instance.setBaseValue(value);
			builder.put(attribute, instance);
			return this;
		}
		public final Builder m_22268_(Attribute attribute, double value) { return add(attribute, value); }
		public AttributeSupplier build() { return new AttributeSupplier(builder); }
		public final AttributeSupplier m_22265_() { return build(); }
	}
}
