/*
 * Stops skeleton-type mobs from choosing a player who wears the howling helmet as their target.
 * Each target change is checked against the new target's head armor slot.
 */
package net.mcreator.ancientforgemastery;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "ancient_forgemastery"
)
public class HHTarget {
   // Skeletons never target players wearing the howling helmet.
   @SubscribeEvent
   public static void onChangeTarget(LivingChangeTargetEvent event) {
      LivingEntity attacker = event.getEntity();
      LivingEntity newTarget = event.getNewTarget();
      if (attacker instanceof AbstractSkeleton) {
         // Non-player targets, and players without the helmet, pass through unchanged.
         if (newTarget instanceof Player player && isWearingHowlingHelmet(player)) {
            event.setCanceled(true);
            // Besides cancelling, the mob's target is cleared, so it ends with no target.
            if (attacker instanceof Mob mob) {
               mob.m_6710_(null);
            }
         }
      }
   }

   // Armor index 3 is the head slot.
   private static boolean isWearingHowlingHelmet(Player player) {
      ItemStack helm = player.m_150109_().f_35975_.get(3);
      return !helm.m_41619_() && helm.m_41720_() == AncientForgemasteryModItems.HOWLING_HELMET.get();
   }
}
