/*
 * Starts a boost on the server for an airborne player wearing SPECTRAL_BOOTS who is off cooldown.
 * It sets SB_ON, SB_DURATION and SB_OFFTICK in the player-variables capability, and af:sb_used,
 * af:lvl, CustomModelData and af:nextUseTick in the boots' NBT; SBMainProcedure reads these each
 * tick to glide, cue and end the boost. It also applies an upward impulse, emits particles and a
 * flap sound, and starts a level-based cooldown that is tripled while gliding with an elytra.
 */
package net.mcreator.ancientforgemastery.procedures;

import net.mcreator.ancientforgemastery.AFMotionSafety;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class SBStartMainProcedure {
   /**
    * Every read and write targets the stack in the FEET slot, fetched again each time. A
    * non-living entity would read the empty stack, but the Player check in the guard excludes that
    * case.
    */
   public static void execute(LevelAccessor world, Entity entity) {
      if (entity != null) {
         double wingflap_forward_x = 0.0;
         double wingflap_forward_y = 0.0;
         double wingflap_forward_z = 0.0;
         double springboot_cd_base_ticks = 0.0;
         double angle_factor = 0.0;
         double axis_scale = 0.0;
         double pitch_angle = 0.0;
         // Only airborne players wearing the boots, off cooldown and not otherwise supported or flying
         if (!world.m_5776_()
            && entity instanceof Player
            && (entity instanceof LivingEntity ? ((LivingEntity)entity).m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.SPECTRAL_BOOTS.get()
            && ((Level)world).m_46467_() >= (entity instanceof LivingEntity ? ((LivingEntity)entity).m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41784_().m_128459_("af:nextUseTick")
            && !entity.m_20096_()
            && !(entity.m_20069_() || entity.m_20077_() || entity.m_20159_())
            && (
               !(entity instanceof LivingEntity _livEnt) || !_livEnt.m_21023_(MobEffects.f_19620_) && !_livEnt.m_6147_()
            )
            && (!(entity instanceof Player _plrGm) || !_plrGm.m_150110_().f_35935_ && !_plrGm.m_5833_())) {
            // A missing af:lvl reads as 0, so it is raised to 1 before the duration and cooldown
            // formulas use it.
            if ((entity instanceof LivingEntity ? ((LivingEntity)entity).m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") <= 0.0) {
               (entity instanceof LivingEntity ? ((LivingEntity)entity).m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41784_().m_128347_("af:lvl", 1.0);
            }

            // SB_ON keeps SBMainProcedure's boost logic running; af:sb_used, set just after, arms
            // its one-time ready cue.
            boolean _setval = true;
            entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
               capability.SB_ON = _setval;
               capability.syncPlayerVariables(entity);
            });
            (entity instanceof LivingEntity ? ((LivingEntity)entity).m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41784_().m_128379_("af:sb_used", true);
            // Model 1, or its phantom twin 4, marks the first boost stage; SBMainProcedure later
            // moves it to 2 or 5.
            if ((entity instanceof LivingEntity ? ((LivingEntity)entity).m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41784_().m_128471_("af:phantomState")) {
               (entity instanceof LivingEntity ? ((LivingEntity)entity).m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41784_().m_128347_("CustomModelData", 4.0);
            } else {
               (entity instanceof LivingEntity ? ((LivingEntity)entity).m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41784_().m_128347_("CustomModelData", 1.0);
            }

            // Duration is 40 plus 40 per level: 80 ticks at level 1 and 120 at level 2.
            double _setval0 = 40.0 + (entity instanceof LivingEntity ? ((LivingEntity)entity).m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") * 40.0;
            entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
               capability.SB_DURATION = _setval0;
               capability.syncPlayerVariables(entity);
            });
            // Must follow the duration write because it reads SB_DURATION back from the
            // capability. SB_OFFTICK becomes current game time plus duration, e.g. tick 1000 at
            // level 1 gives 1080.
            double _setval2 = ((Level)world).m_46467_() + (entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).SB_DURATION;
            entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
               capability.SB_OFFTICK = _setval2;
               capability.syncPlayerVariables(entity);
            });
            // Horizontal motion gains 0.2 of the look vector on top of current speed, while
            // vertical speed is replaced by 0.4 whatever the fall speed.
            wingflap_forward_x = entity.m_20184_().m_7096_() + entity.m_20154_().f_82479_ * 0.2;
            wingflap_forward_y = 0.4;
            wingflap_forward_z = entity.m_20184_().m_7094_() + entity.m_20154_().f_82481_ * 0.2;
            // Base cooldown is 70 minus 20 per level: 50 ticks at level 1 and 30 at level 2.
            springboot_cd_base_ticks = 70.0 - (entity instanceof LivingEntity ? ((LivingEntity)entity).m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") * 20.0;
            entity.m_20256_(new Vec3(wingflap_forward_x, wingflap_forward_y, wingflap_forward_z));
            // Raised after the motion change and followed by AFMotionSafety.resetFloating, as in
            // SBMainProcedure's glide step.
            if (entity instanceof ServerPlayer _plr) {
               _plr.f_19812_ = true;
               _plr.f_19864_ = true;
            }

            if (entity instanceof ServerPlayer _setPlayer) {
               AFMotionSafety.resetFloating(_setPlayer);
            }

            // Same upright test and offset as SBMainProcedure's ready cue, here emitting 20
            // particles of a different type with a 0.3 spread on each axis.
            if (entity.m_20206_() / entity.m_6972_(Pose.STANDING).f_20378_ >= 0.5) {
               angle_factor = 0.0;
               pitch_angle = 0.0;
            } else {
               angle_factor = 1.0;
               if (entity.m_20096_() && !entity.isInFluidType()) {
                  pitch_angle = 0.0;
               } else {
                  pitch_angle = Math.toRadians(entity.m_146909_());
               }
            }

            axis_scale = entity.m_6972_(Pose.STANDING).f_20378_ / 2.5 * -1.0;
            if (world instanceof ServerLevel _level) {
               _level.m_8767_(ParticleTypes.f_123783_, 
                  entity.m_20185_() + Math.sin(Math.toRadians(entity.m_213816_())) * -1.0 * axis_scale * angle_factor * Math.cos(pitch_angle),
                  entity.m_20186_() + Math.sin(pitch_angle) * -1.0 * axis_scale, entity.m_20189_() + Math.cos(Math.toRadians(entity.m_213816_())) * axis_scale * angle_factor * Math.cos(pitch_angle), 20, 0.3, 0.3, 0.3, 1.0
               );
            }

            if (world instanceof Level _level) {
               if (!_level.m_5776_()) {
                  _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.flap")), SoundSource.PLAYERS, 1.0F, 1.5F);
               } else {
                  _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.flap")), SoundSource.PLAYERS, 1.0F, 1.5F, false);
               }
            }

            // Triple cooldown while gliding with an elytra
            if (entity instanceof LivingEntity _livEnt && _livEnt.m_21255_()) {
               (entity instanceof LivingEntity ? ((LivingEntity)entity).m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41784_().m_128347_("af:nextUseTick", ((Level)world).m_46467_() + springboot_cd_base_ticks * 3.0);
               // af:nextUseTick and the player's m_36335_ cooldown get the same length, e.g. 150
               // ticks at level 1. af:nextUseTick is the value the activation guard and the ready
               // cue compare against.
               if (entity instanceof Player _player) {
                  _player.m_36335_()
                     .m_41524_(
                        (entity instanceof LivingEntity ? ((LivingEntity)entity).m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41720_(),
                        (int)(springboot_cd_base_ticks * 3.0)
                     );
               }
            } else {
               (entity instanceof LivingEntity ? ((LivingEntity)entity).m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41784_().m_128347_("af:nextUseTick", ((Level)world).m_46467_() + springboot_cd_base_ticks);
               // Without elytra gliding the base value is used unchanged, e.g. 50 ticks at level
               // 1, still cast to int for the player cooldown.
               if (entity instanceof Player _playerNoElytra) {
                  _playerNoElytra.m_36335_()
                     .m_41524_(
                        (entity instanceof LivingEntity ? ((LivingEntity)entity).m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41720_(),
                        (int)springboot_cd_base_ticks
                     );
               }
            }
         }
      }
   }
}
