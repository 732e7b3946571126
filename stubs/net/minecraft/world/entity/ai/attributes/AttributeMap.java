// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;

public class AttributeMap {
	private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();
	private final AttributeSupplier supplier;

	public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }

	// an entity has the attributes its supplier lists, and no others
	@Nullable public AttributeInstance getInstance(Attribute attribute) {
		AttributeInstance instance = instances.get(attribute);
		// The no-op callback means changes are never tracked, while the game's map records changed
		// syncable attributes to send to clients.
		if (instance == null && supplier.hasAttribute(attribute)) { instance = supplier.createInstance(i -> {}, attribute); instances.put(attribute, instance); }
		return instance;
	}
	public double getValue(Attribute attribute) { AttributeInstance instance = instances.get(attribute); return instance != null ? instance.getValue() : supplier.getValue(attribute); }

	public ListTag save() {
		ListTag list = new ListTag();
		for (AttributeInstance instance : instances.values()) list.add(instance.save());
		return list;
	}
	public void load(ListTag list) {
		for (int i = 0; i < list.size(); i++) {
			CompoundTag tag = list.getCompound(i);
			ResourceLocation id = ResourceLocation.tryParse(tag.getString("Name"));
			Attribute attribute = id == null ? null : BuiltInRegistries.ATTRIBUTE.get(id);
			AttributeInstance instance = attribute == null ? null : getInstance(attribute);
			if (instance != null) instance.load(tag);
		}
	}
}
