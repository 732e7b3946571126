/*
 * Declares the mod's eight sound events in a deferred register under the ancient_forgemastery
 * namespace; each RegistryObject resolves to its SoundEvent only after that register has fired.
 */
package net.mcreator.ancientforgemastery.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AncientForgemasteryModSounds {
	/**
	 * Entries are created only after REGISTRY is registered on the mod event bus; calling get() on
	 * any field below before that point fails.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "ancient_forgemastery");
	/**
	 * Each supplier builds a SoundEvent whose ResourceLocation repeats the registered name, so
	 * forging_upgrade becomes ancient_forgemastery:forging_upgrade; keeping the two strings
	 * identical keeps the sound's id equal to its registry name, so a rename must change both
	 * strings together.
	 */
	public static final RegistryObject<SoundEvent> FORGING_UPGRADE = REGISTRY.register("forging_upgrade", () -> SoundEvent.m_262824_(new ResourceLocation("ancient_forgemastery", "forging_upgrade")));
	public static final RegistryObject<SoundEvent> RAVAGING_CLAWS_ATTACK = REGISTRY.register("ravaging_claws_attack", () -> SoundEvent.m_262824_(new ResourceLocation("ancient_forgemastery", "ravaging_claws_attack")));
	public static final RegistryObject<SoundEvent> RAVAGING_CLAWS_UNSHEATHE = REGISTRY.register("ravaging_claws_unsheathe", () -> SoundEvent.m_262824_(new ResourceLocation("ancient_forgemastery", "ravaging_claws_unsheathe")));
	public static final RegistryObject<SoundEvent> HOWLING_INSTINCT_ACTIVATION = REGISTRY.register("howling_instinct_activation", () -> SoundEvent.m_262824_(new ResourceLocation("ancient_forgemastery", "howling_instinct_activation")));
	public static final RegistryObject<SoundEvent> ENCHANTING_TOME_OPEN = REGISTRY.register("enchanting_tome_open", () -> SoundEvent.m_262824_(new ResourceLocation("ancient_forgemastery", "enchanting_tome_open")));
	public static final RegistryObject<SoundEvent> ENCHANTING_TOME_CLOSE = REGISTRY.register("enchanting_tome_close", () -> SoundEvent.m_262824_(new ResourceLocation("ancient_forgemastery", "enchanting_tome_close")));
	public static final RegistryObject<SoundEvent> IRONBOUND_GAUNTLET_RESET = REGISTRY.register("ironbound_gauntlet_reset", () -> SoundEvent.m_262824_(new ResourceLocation("ancient_forgemastery", "ironbound_gauntlet_reset")));
	public static final RegistryObject<SoundEvent> IRONBOUND_GAUNTLET_USE = REGISTRY.register("ironbound_gauntlet_use", () -> SoundEvent.m_262824_(new ResourceLocation("ancient_forgemastery", "ironbound_gauntlet_use")));
}
