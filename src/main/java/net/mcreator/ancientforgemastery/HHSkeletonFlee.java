/*
 * Gives skeleton-type mobs a movement goal that makes them flee players wearing the howling
 * helmet. The join handler adds the goal once per mob, skipping mobs that already carry one. The
 * goal picks the nearest helmet wearer near the mob, takes a random spot away from them, and
 * starts only if that spot is not closer to the player and a path to it exists. It then runs while
 * the player is alive, still helmeted, within the radius plus 2 and the path is not done, picking
 * walk or sprint speed each tick.
 */
package net.mcreator.ancientforgemastery;

import java.util.EnumSet;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "ancient_forgemastery"
)
public class HHSkeletonFlee {
   /**
    * Players are searched in the mob's bounding box grown by this amount, so the search area is a
    * box.
    */
   private static final float AVOID_RADIUS = 12.0F;
   private static final double WALK_SPEED = 1.0;
   /**
    * Used while the player is closer than 65% of the radius, 7.8 blocks for a radius of 12.
    */
   private static final double SPRINT_SPEED = 1.35;

   @SubscribeEvent
   public static void onEntityJoin(EntityJoinLevelEvent event) {
      if (!event.getLevel().m_5776_()) {
         if (event.getEntity() instanceof AbstractSkeleton sk) {
            PathfinderMob mob = sk;
            if (!hasGoal(mob.f_21345_, FleeHelmetWearerGoal.class)) {
               // Priority 3: in a goal selector lower numbers win, so goals at 0 to 2 sharing the
               // MOVE flag outrank fleeing.
               mob.f_21345_.m_25352_(3, new FleeHelmetWearerGoal(mob, AVOID_RADIUS, WALK_SPEED, SPRINT_SPEED));
            }
         }
      }
   }

   private static boolean hasGoal(GoalSelector selector, Class<? extends Goal> type) {
      for (WrappedGoal w : selector.m_148105_()) {
         if (type.isInstance(w.m_26015_())) {
            return true;
         }
      }

      return false;
   }

   // Makes a mob run away from nearby players wearing the howling helmet, sprinting when they get close.
   public static class FleeHelmetWearerGoal extends Goal {
      private final PathfinderMob mob;
      private final float avoidRadius;
      private final double walkSpeed;
      private final double sprintSpeed;
      private Player toAvoid;
      private Path path;

      public FleeHelmetWearerGoal(PathfinderMob mob, float avoidRadius, double walkSpeed, double sprintSpeed) {
         this.mob = mob;
         this.avoidRadius = avoidRadius;
         this.walkSpeed = walkSpeed;
         this.sprintSpeed = sprintSpeed;
         // Claims only MOVE, so goals using other flags can run alongside.
         this.m_7021_(EnumSet.of(Flag.MOVE));
      }

      public boolean m_8036_() {
         Level level = this.mob.m_9236_();
         Player nearest = null;
         double best = Double.MAX_VALUE;

         for (Player candidate : level.m_45976_(Player.class, this.mob.m_20191_().m_82400_(this.avoidRadius))) {
            // Players without the helmet are ignored even when nearer.
            if (!HHSkeletonFlee.isWearingHowlingHelmet(candidate)) {
               continue;
            }

            double d = this.mob.m_20280_(candidate);
            if (d < best) {
               best = d;
               nearest = candidate;
            }
         }

         if (nearest == null) {
            return false;
         } else {
            Vec3 away = DefaultRandomPos.m_148407_(this.mob, 16, 7, nearest.m_20182_());
            // If no spot away from the player is found, the goal does not start.
            if (away == null) {
               return false;
            } else if (nearest.m_20238_(away) < nearest.m_20280_(this.mob)) {
               // The chosen spot would bring the mob closer to the player.
               return false;
            } else {
               Path pth = this.mob.m_21573_().m_7864_(BlockPos.m_274446_(away), 0);
               // An unreachable spot leaves the goal unstarted; a found path is kept for the start
               // step, along with the player.
               if (pth == null) {
                  return false;
               } else {
                  this.toAvoid = nearest;
                  this.path = pth;
                  return true;
               }
            }
         }
      }

      public boolean m_8045_() {
         return this.toAvoid != null
            && this.toAvoid.m_6084_()
            && HHSkeletonFlee.isWearingHowlingHelmet(this.toAvoid)
            && !this.mob.m_21573_().m_26571_()
            && this.mob.m_20270_(this.toAvoid) < this.avoidRadius + 2.0F;
      }

      public void m_8056_() {
         this.mob.m_21573_().m_26536_(this.path, this.walkSpeed);
      }

      public void m_8041_() {
         // Only the player is cleared; the next start check builds a new path.
         this.toAvoid = null;
      }

      public void m_8037_() {
         if (this.toAvoid != null) {
            // Speed is chosen afresh on each tick, so the mob switches speed as the gap crosses
            // 65% of the radius.
            if (this.mob.m_20270_(this.toAvoid) < this.avoidRadius * 0.65F) {
               this.mob.m_21573_().m_26517_(this.sprintSpeed);
            } else {
               this.mob.m_21573_().m_26517_(this.walkSpeed);
            }
         }
      }

      public boolean m_6767_() {
         return true;
      }

      public boolean m_183429_() {
         return true;
      }
   }

   // Armor index 3 is the head slot.
   private static boolean isWearingHowlingHelmet(Player player) {
      ItemStack helm = player.m_150109_().f_35975_.get(3);
      return !helm.m_41619_() && helm.m_41720_() == AncientForgemasteryModItems.HOWLING_HELMET.get();
   }
}
