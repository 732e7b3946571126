/*
 * Registers the two monster entity types and finishes their setup through mod-bus events. Each
 * type is built lazily by the register helper. Common setup then runs each entity class's init on
 * the main thread, and attribute creation pairs each type with the attributes its class builds.
 */
package net.mcreator.ancientforgemastery.init;

import net.mcreator.ancientforgemastery.entity.WardletEntity;
import net.mcreator.ancientforgemastery.entity.WardlingEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class AncientForgemasteryModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "ancient_forgemastery");
	/**
	 * Both types share these settings: tracked within 64 blocks, synced every 3 ticks with
	 * velocity updates, and a 0.4 by 0.6 box.
	 */
	public static final RegistryObject<EntityType<WardlingEntity>> WARDLING = register("wardling",
			EntityType.Builder.<WardlingEntity>m_20704_(WardlingEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(WardlingEntity::new).m_20719_().m_20699_(0.4f, 0.6f));
	public static final RegistryObject<EntityType<WardletEntity>> WARDLET = register("wardlet",
			EntityType.Builder.<WardletEntity>m_20704_(WardletEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(WardletEntity::new).m_20719_().m_20699_(0.4f, 0.6f));

	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		// Building inside the supplier delays creating the type until the registry fires, and the
		// same name is used for the registry ID and the type.
		return REGISTRY.register(registryname, () -> (EntityType<T>) entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork defers both calls to the main thread, since common setup events run in
		// parallel.
		event.enqueueWork(() -> {
			WardlingEntity.init();
			WardletEntity.init();
		});
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// get() is valid here because entity types are registered before this event fires.
		event.put(WARDLING.get(), WardlingEntity.createAttributes().m_22265_());
		event.put(WARDLET.get(), WardletEntity.createAttributes().m_22265_());
	}
}
