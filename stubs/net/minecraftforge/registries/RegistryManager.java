// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// Every registry the mod can register into, in the order the game creates them (blocks before
// items and so on); the loader fires one RegisterEvent per entry in this order.
public class RegistryManager {
	public static final RegistryManager ACTIVE = new RegistryManager();

	private final Map<ResourceLocation, ForgeRegistry<?>> registries = new LinkedHashMap<>();

	private RegistryManager() {
		// Only these registries exist here, so getRegistry returns null for any other key, such as
		// recipe serializers, which Forge's manager holds.
		add(Registries.SOUND_EVENT, BuiltInRegistries.SOUND_EVENT);
		add(Registries.MOB_EFFECT, BuiltInRegistries.MOB_EFFECT);
		add(Registries.BLOCK, BuiltInRegistries.BLOCK);
		add(Registries.ENCHANTMENT, BuiltInRegistries.ENCHANTMENT);
		add(Registries.ENTITY_TYPE, BuiltInRegistries.ENTITY_TYPE);
		add(Registries.ITEM, BuiltInRegistries.ITEM);
		add(Registries.PARTICLE_TYPE, BuiltInRegistries.PARTICLE_TYPE);
		add(Registries.BLOCK_ENTITY_TYPE, BuiltInRegistries.BLOCK_ENTITY_TYPE);
		add(Registries.MENU, BuiltInRegistries.MENU);
		add(Registries.STRUCTURE_POOL_ELEMENT, BuiltInRegistries.STRUCTURE_POOL_ELEMENT);
		add(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB);
		add(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, null);
	}

	private <V> void add(ResourceKey<Registry<V>> key, @Nullable Registry<V> vanilla) {
		registries.put(key.location(), new ForgeRegistry<>(key, vanilla));
	}

	@SuppressWarnings("unchecked")
	@Nullable
	public <V> ForgeRegistry<V> getRegistry(ResourceKey<? extends Registry<V>> key) { return (ForgeRegistry<V>) registries.get(key.location()); }

	@SuppressWarnings("unchecked")
	@Nullable
	public <V> ForgeRegistry<V> getRegistry(ResourceLocation name) { return (ForgeRegistry<V>) registries.get(name); }

	public List<ForgeRegistry<?>> getRegistries() { return new ArrayList<>(registries.values()); }
}
