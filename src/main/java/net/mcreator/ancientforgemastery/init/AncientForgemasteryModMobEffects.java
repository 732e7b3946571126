/*
 * Registers the mod's single status effect under the mod namespace; the effect object is built
 * only when the registry fires.
 */
package net.mcreator.ancientforgemastery.init;

import net.mcreator.ancientforgemastery.potion.HowlingInstinctMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AncientForgemasteryModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "ancient_forgemastery");
	/**
	 * Read the effect through get() only after registration has run.
	 */
	public static final RegistryObject<MobEffect> HOWLING_INSTINCT = REGISTRY.register("howling_instinct", () -> new HowlingInstinctMobEffect());
}
