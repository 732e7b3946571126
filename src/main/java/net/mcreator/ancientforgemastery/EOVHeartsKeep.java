/*
 * When a player is cloned, copies the max-health modifiers named EOVHearts from the old player to
 * the new one, then sets the new player's health.
 */
package net.mcreator.ancientforgemastery;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ancient_forgemastery")
public class EOVHeartsKeep {

    private static final String MODIFIER_NAME = "EOVHearts";

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        Player oldP = event.getOriginal();
        Player newP = event.getEntity();

        AttributeInstance oldInst = oldP.m_21051_(Attributes.f_22276_);
        AttributeInstance newInst = newP.m_21051_(Attributes.f_22276_);
        if (oldInst == null || newInst == null) {
            return;
        }

        for (AttributeModifier mod : oldInst.m_22122_()) {
            if (mod == null) {
                continue;
            }
            // Only modifiers with this exact name and the ADDITION operation are carried over.
            if (!MODIFIER_NAME.equals(mod.m_22214_())) {
                continue;
            }
            if (mod.m_22217_() != AttributeModifier.Operation.ADDITION) {
                continue;
            }
            // A modifier whose UUID is already on the new player is skipped, so the same modifier
            // is never added twice.
            if (newInst.m_22111_(mod.m_22209_()) != null) {
                continue;
            }
            newInst.m_22125_(mod);
        }

        // After death the new player gets full health at the new maximum. Otherwise the old health
        // is kept but capped, so 30 old health against a maximum of 26 gives 26.
        if (event.isWasDeath()) {
            newP.m_21153_(newP.m_21233_());
        } else {
            newP.m_21153_(Math.min(oldP.m_21223_(), newP.m_21233_()));
        }
    }
}
