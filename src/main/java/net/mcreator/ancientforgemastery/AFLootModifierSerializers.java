/*
 * Registers the two loot modifier codecs under the mod's namespace when Forge fires its registry
 * event on the mod bus. Data-driven global loot modifier files can then refer to them as add_table
 * and replace_first_with_table.
 */
package net.mcreator.ancientforgemastery;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "ancient_forgemastery", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class AFLootModifierSerializers {
    /**
     * Same string as the modid in the annotation above, and the namespace of both ids registered
     * below.
     */
    public static final String MOD_ID = "ancient_forgemastery";

    private AFLootModifierSerializers() {
    }

    @SubscribeEvent
    public static void register(RegisterEvent event) {
        // The callback runs only when the event is for the global loot modifier serializer
        // registry.
        event.register(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, helper -> {
            helper.register(new ResourceLocation(MOD_ID, "add_table"), AFAddTableLootModifier.CODEC);
            helper.register(new ResourceLocation(MOD_ID, "replace_first_with_table"), AFReplaceFirstWithTableLootModifier.CODEC);
        });
    }
}
