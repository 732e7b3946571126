// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.core.registries;

import com.google.gson.JsonObject;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.stats.StatType;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElementType;

// Each registry names the class whose static initializer registers the vanilla entries it holds.
public class BuiltInRegistries {
	public static final MappedRegistry<Registry<?>> REGISTRY = new MappedRegistry<>(Registries.ROOT_REGISTRY_NAME);
	public static final Registry<Item> ITEM = make(Registries.ITEM, "air", "net.minecraft.world.item.Items");
	public static final Registry<Block> BLOCK = make(Registries.BLOCK, "air", "net.minecraft.world.level.block.Blocks");
	public static final Registry<Fluid> FLUID = make(Registries.FLUID, "empty", "net.minecraft.world.level.material.Fluids");
	public static final Registry<EntityType<?>> ENTITY_TYPE = make(Registries.ENTITY_TYPE, "pig", "net.minecraft.world.entity.EntityType");
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = make(Registries.BLOCK_ENTITY_TYPE, null, "net.minecraft.world.level.block.entity.BlockEntityType");
	public static final Registry<SoundEvent> SOUND_EVENT = make(Registries.SOUND_EVENT, null, "net.minecraft.sounds.SoundEvents");
	public static final Registry<ParticleType<?>> PARTICLE_TYPE = make(Registries.PARTICLE_TYPE, null, "net.minecraft.core.particles.ParticleTypes");
	public static final Registry<MobEffect> MOB_EFFECT = make(Registries.MOB_EFFECT, null, "net.minecraft.world.effect.MobEffects");
	public static final Registry<Enchantment> ENCHANTMENT = make(Registries.ENCHANTMENT, null, "net.minecraft.world.item.enchantment.Enchantments");
	public static final Registry<Enchantment> f_256876_ = ENCHANTMENT;
	public static final Registry<MenuType<?>> MENU = make(Registries.MENU, null, "net.minecraft.world.inventory.MenuType");
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = make(Registries.CREATIVE_MODE_TAB, null, "net.minecraft.world.item.CreativeModeTabs");
	public static final Registry<Attribute> ATTRIBUTE = make(Registries.ATTRIBUTE, null, "net.minecraft.world.entity.ai.attributes.Attributes");
	public static final Registry<StatType<?>> STAT_TYPE = make(Registries.STAT_TYPE, null, "net.minecraft.stats.Stats");
	public static final Registry<ResourceLocation> CUSTOM_STAT = make(Registries.CUSTOM_STAT, null, "net.minecraft.stats.Stats");
	public static final Registry<StructurePoolElementType<?>> STRUCTURE_POOL_ELEMENT = make(Registries.STRUCTURE_POOL_ELEMENT, null, "net.minecraft.world.level.levelgen.structure.pools.StructurePoolElementType");
	// Stand-in: damage types are data (data/<ns>/damage_type/<path>.json), read on first lookup;
	// vanilla ids, which no file on the classpath holds, are made on demand.
	static {
		// Minecraft has no damage type registry among its built-in ones: damage types are read per
		// world from data packs and reached through that world's registry access.
		register(new MappedRegistry<>(Registries.DAMAGE_TYPE).dataDriven(json -> {
			JsonObject o = json.getAsJsonObject();
			// Only message_id and exhaustion are read, and a missing exhaustion becomes 0;
			// Minecraft's codec requires exhaustion and scaling and also reads effects and
			// death_message_type.
			return new DamageType(o.get("message_id").getAsString(), o.has("exhaustion") ? o.get("exhaustion").getAsFloat() : 0.0F);
		}, id -> "minecraft".equals(id.getNamespace()) ? new DamageType(id.getPath(), 0.1F) : null));
	}

	private static <T> Registry<T> make(ResourceKey<Registry<T>> key, String defaultId, String bootstrapClass) {
		return register(new MappedRegistry<>(key, defaultId, bootstrapClass));
	}

	private static <T> Registry<T> register(MappedRegistry<T> r) {
		REGISTRY.register(r.key().location(), r);
		return r;
	}
}
