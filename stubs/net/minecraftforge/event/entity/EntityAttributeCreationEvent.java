// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

// Mod bus: the attribute sets of the mod's living entity types (ForgeHooks.getAttributesView()).
public class EntityAttributeCreationEvent extends Event {
	private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> map;

	public EntityAttributeCreationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier> map) { this.map = map; }

	public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier supplier) {
		if (map.containsKey(entity)) throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entity);
		map.put(entity, supplier);
	}

	public boolean has(EntityType<? extends LivingEntity> entity) { return map.containsKey(entity); }
}
