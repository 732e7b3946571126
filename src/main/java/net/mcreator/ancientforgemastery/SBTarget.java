/*
 * Keeps phantoms from switching their target to a player whose feet armor slot holds the Spectral
 * Boots item: such a target change is canceled, and a phantom that is a mob also has its present
 * target cleared, so it ends up with no target rather than keeping its earlier one.
 */
package net.mcreator.ancientforgemastery;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ancient_forgemastery")
public class SBTarget {

    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        LivingEntity attacker = event.getEntity();
        LivingEntity newTarget = event.getNewTarget();

        // Only affect Phantoms
        if (!(attacker instanceof Phantom)) return;

        // Only interested in players wearing Spectral Boots
        if (!(newTarget instanceof Player p) || !isWearingSpectralBoots(p)) return;

        // Cancel retarget
        event.setCanceled(true);

        // Drop the current target as well
        if (attacker instanceof Mob mob) {
            mob.m_6710_(null);
        }
    }

    private static boolean isWearingSpectralBoots(Player p) {
        Inventory inv = p.m_150109_();
        ItemStack boots = inv.f_35975_.get(0); // 0 = feet
        // The item is compared by identity with the registered Spectral Boots item, so any other
        // feet item, or an empty slot, fails the check.
        return !boots.m_41619_() && boots.m_41720_() == AncientForgemasteryModItems.SPECTRAL_BOOTS.get();
    }
}
