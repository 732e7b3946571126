/*
 * Runs per-tick upkeep for a boost item stack using two shared stores: the entity's
 * player-variables capability (SB_ON, SB_DURATION, SB_OFFTICK, written by SBStartMainProcedure
 * when a boost starts) and the stack's NBT (CustomModelData, af:phantomState, af:sb_used,
 * af:nextUseTick, af:lvl). Every 200 ticks on the server it clamps a statistic and toggles the
 * phantom flag, which shifts CustomModelData by 3 so each model has a phantom twin. While SB_ON is
 * set and a boost model is showing, it ends the boost on landing, on the f_35935_ ability flag, in
 * spectator mode or at SB_OFFTICK. Until then it plays a one-time ready cue, advances the model
 * after a few ticks and steers the entity's fall into a glide.
 */
package net.mcreator.ancientforgemastery.procedures;

import net.mcreator.ancientforgemastery.AFMotionSafety;
import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class SBMainProcedure {
   /**
    * A null entity makes the call a no-op. The nine doubles below are scratch values recomputed on
    * each call and never carried between ticks.
    */
   public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
      if (entity != null) {
         double final_direction_z = 0.0;
         double final_direction_y = 0.0;
         double ticks_left = 0.0;
         double final_direction_x = 0.0;
         double angle_factor = 0.0;
         double fraction_left = 0.0;
         double axis_scale = 0.0;
         double y_sign = 0.0;
         double pitch_angle = 0.0;
         // Runs only on the server and only when game time is a multiple of 200, so the stat clamp
         // and the phantom check happen once per 200 ticks rather than every tick.
         if (!world.m_5776_() && ((Level)world).m_46467_() % 200L == 0L) {
            // Caps the time-since-rest statistic
            if ((entity instanceof ServerPlayer _plrCldRem ? _plrCldRem.m_8951_().m_13015_(Stats.f_12988_.m_12902_(Stats.f_12992_)) : 0) >= 71200 && entity instanceof ServerPlayer _player) {
               // Once the value reaches 71200 it is written back to 70000; an entity that is not a
               // ServerPlayer reads as 0 and is skipped.
               _player.m_8951_().m_6085_(_player, Stats.f_12988_.m_12902_(Stats.f_12992_), 70000);
            }

            // Phantom variant of the model in the overworld at night or during thunder
            if (entity.m_9236_().m_46472_() == Level.f_46428_ && (!(world instanceof Level _lvl) || !_lvl.m_46461_() || world.m_6106_().m_6534_())) {
               // A world that is not a Level passes the night test. The flag guards the +3 so
               // repeated checks under the same conditions don't keep adding: model 1 becomes 4
               // once and stays 4.
               if (!itemstack.m_41784_().m_128471_("af:phantomState")) {
                  itemstack.m_41784_().m_128379_("af:phantomState", true);
                  itemstack.m_41784_().m_128347_("CustomModelData", itemstack.m_41784_().m_128459_("CustomModelData") + 3.0);
               }
            } else if (itemstack.m_41784_().m_128471_("af:phantomState")) {
               itemstack.m_41784_().m_128379_("af:phantomState", false);
               // Reverse shift when those conditions end, e.g. 5 back to 2; it is done only while
               // the flag is set, so a plain model is never pushed below its base.
               itemstack.m_41784_().m_128347_("CustomModelData", itemstack.m_41784_().m_128459_("CustomModelData") - 3.0);
            }
         }

         // Model data 0 and 3 are the resting plain and phantom models, so the boost logic runs
         // only while another value is showing. If the capability is absent, a fresh
         // PlayerVariables is read instead.
         if ((entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).SB_ON
            && itemstack.m_41784_().m_128459_("CustomModelData") != 0.0
            && itemstack.m_41784_().m_128459_("CustomModelData") != 3.0) {
            if ((!(entity instanceof Player _playerAfAbility) || !_playerAfAbility.m_150110_().f_35935_) && !(entity instanceof Player _playerAfSpectator ? _playerAfSpectator.m_5833_() : false)) {
               if (entity.m_20096_()) {
                  if (!world.m_5776_()) {
                     // Held in a local because the lambda needs an effectively final value;
                     // syncPlayerVariables follows every capability write.
                     boolean _setval = false;
                     entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.SB_ON = _setval;
                        capability.syncPlayerVariables(entity);
                     });
                     // Restores the resting model for the current variant, 3 for phantom and 0
                     // otherwise, which makes the model-data gate above fail on later ticks.
                     if (itemstack.m_41784_().m_128471_("af:phantomState")) {
                        if (itemstack.m_41784_().m_128459_("CustomModelData") != 3.0) {
                           itemstack.m_41784_().m_128347_("CustomModelData", 3.0);
                        }
                     } else if (itemstack.m_41784_().m_128459_("CustomModelData") != 0.0) {
                        itemstack.m_41784_().m_128347_("CustomModelData", 0.0);
                     }
                  }
               } else {
                  // Fires once, one tick before af:nextUseTick, because SBStartMainProcedure sets
                  // af:sb_used and this branch clears it. At level 1 the cooldown is 50 ticks and
                  // the duration 80, so the cue plays mid-boost.
                  if (!world.m_5776_() && ((Level)world).m_46467_() >= itemstack.m_41784_().m_128459_("af:nextUseTick") - 1.0 && itemstack.m_41784_().m_128471_("af:sb_used")) {
                     // If the current f_20378_ is at least half the standing one, both factors are
                     // 0 and the particles appear at the entity's position. Otherwise they are
                     // placed along its facing using yaw, plus pitch unless it is grounded outside
                     // fluid.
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

                     // With a standing f_20378_ of 1.8 this gives -0.72, so at yaw 0, pitch 0 and
                     // angle_factor 1 the z offset is -0.72 and the x and y offsets are 0.
                     axis_scale = entity.m_6972_(Pose.STANDING).f_20378_ / 2.5 * -1.0;
                     itemstack.m_41784_().m_128379_("af:sb_used", false);
                     if (world instanceof ServerLevel _level) {
                        _level.m_8767_(ParticleTypes.f_123757_, 
                           entity.m_20185_() + Math.sin(Math.toRadians(entity.m_213816_())) * -1.0 * axis_scale * angle_factor * Math.cos(pitch_angle), 
                           entity.m_20186_() + Math.sin(pitch_angle) * -1.0 * axis_scale, 
                           entity.m_20189_() + Math.cos(Math.toRadians(entity.m_213816_())) * axis_scale * angle_factor * Math.cos(pitch_angle), 10, 0.3, 0.1, 0.3, 1.0
                        );
                     }

                     if (world instanceof Level _level) {
                        if (!_level.m_5776_()) {
                           _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.ambient")), SoundSource.PLAYERS, 0.4F, 1.5F);
                        } else {
                           _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.phantom.ambient")), SoundSource.PLAYERS, 0.4F, 1.5F, false);
                        }
                     }
                  }

                  // While gliding with an elytra, only the model changes: motion is left alone and
                  // the f_19789_ reset is skipped.
                  if (entity instanceof LivingEntity _livEnt && _livEnt.m_21255_()) {
                     // SB_OFFTICK minus (SB_DURATION - 29) equals the start tick + 29, because
                     // SB_OFFTICK was set to start + SB_DURATION; the model switch therefore waits
                     // 29 ticks.
                     if (!world.m_5776_()
                        && ((Level)world).m_46467_()
                           >= (entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).SB_OFFTICK
                              - ((entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                       .orElse(new AncientForgemasteryModVariables.PlayerVariables()))
                                    .SB_DURATION
                                 - 29.0)) {
                        // Second boost stage is 5 for phantom and 2 otherwise; the inequality
                        // checks avoid rewriting an unchanged tag every tick.
                        if (itemstack.m_41784_().m_128471_("af:phantomState")) {
                           if (itemstack.m_41784_().m_128459_("CustomModelData") != 5.0) {
                              itemstack.m_41784_().m_128347_("CustomModelData", 5.0);
                           }
                        } else if (itemstack.m_41784_().m_128459_("CustomModelData") != 2.0) {
                           itemstack.m_41784_().m_128347_("CustomModelData", 2.0);
                        }
                     }
                  } else {
                     // Zeroed on every non-gliding airborne tick of the boost.
                     entity.f_19789_ = 0.0F;
                     // Same switch as in the gliding branch, but it happens at start + 9.
                     if (!world.m_5776_()
                        && ((Level)world).m_46467_()
                           >= (entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).SB_OFFTICK
                              - ((entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                       .orElse(new AncientForgemasteryModVariables.PlayerVariables()))
                                    .SB_DURATION
                                 - 9.0)) {
                        if (itemstack.m_41784_().m_128471_("af:phantomState")) {
                           if (itemstack.m_41784_().m_128459_("CustomModelData") != 5.0) {
                              itemstack.m_41784_().m_128347_("CustomModelData", 5.0);
                           }
                        } else if (itemstack.m_41784_().m_128459_("CustomModelData") != 2.0) {
                           itemstack.m_41784_().m_128347_("CustomModelData", 2.0);
                        }
                     }

                     // Not server-guarded, so on both sides steering stops once SB_OFFTICK is
                     // reached; the capability and model reset happen only on the server.
                     if (((Level)world).m_46467_() >= (entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).SB_OFFTICK) {
                        if (!world.m_5776_()) {
                           boolean _setval = false;
                           entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                              capability.SB_ON = _setval;
                              capability.syncPlayerVariables(entity);
                           });
                           if (itemstack.m_41784_().m_128471_("af:phantomState")) {
                              if (itemstack.m_41784_().m_128459_("CustomModelData") != 3.0) {
                                 itemstack.m_41784_().m_128347_("CustomModelData", 3.0);
                              }
                           } else if (itemstack.m_41784_().m_128459_("CustomModelData") != 0.0) {
                              itemstack.m_41784_().m_128347_("CustomModelData", 0.0);
                           }
                        }
                     } else if (entity.m_20184_().m_7098_() < 0.0) {
                        // Glide while falling; lift fades and steering grows as the remaining time runs out
                        ticks_left = (entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).SB_OFFTICK
                           - ((Level)world).m_46467_();
                        // Runs from 1 at boost start down to 0 at SB_OFFTICK; for example, level 1
                        // (duration 80) with 40 ticks left gives 0.5.
                        fraction_left = ticks_left / (entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).SB_DURATION;
                        // Each horizontal axis moves part of the way toward look * (0.25 + (1 - f)
                        // * 0.35) at a blend of 0.08 + (1 - f) * 0.08 * af:lvl. With f 0.5 and lvl
                        // 1, the target is 0.425 * look and 12% of the gap closes per tick.
                        final_direction_x = entity.m_20184_().m_7096_()
                           + (entity.m_20154_().f_82479_ * (0.25 + (1.0 - fraction_left) * 0.35) - entity.m_20184_().m_7096_())
                              * (0.08 + (1.0 - fraction_left) * 0.08 * itemstack.m_41784_().m_128459_("af:lvl"));
                        // Lift fades with fraction_left: 0.055 at the start, 0.0275 at 0.5 and 0
                        // at the end.
                        final_direction_y = entity.m_20184_().m_7098_() + 0.055 * fraction_left;
                        final_direction_y = Math.min(final_direction_y, 0.055 * fraction_left);
                        // The descent floor deepens as time runs out: -0.03 at the start, -0.13 at
                        // 0.5 and -0.43 at the end. For example, vy -0.5 at 0.5 becomes -0.4725
                        // after lift and is then clamped to -0.13.
                        final_direction_y = Math.max(final_direction_y, -0.03 - (1.0 - fraction_left) * (1.0 - fraction_left) * 0.4);
                        final_direction_z = entity.m_20184_().m_7094_()
                           + (entity.m_20154_().f_82481_ * (0.25 + (1.0 - fraction_left) * 0.35) - entity.m_20184_().m_7094_())
                              * (0.08 + (1.0 - fraction_left) * 0.08 * itemstack.m_41784_().m_128459_("af:lvl"));
                        entity.m_20256_(new Vec3(final_direction_x, final_direction_y, final_direction_z));
                        if (!world.m_5776_()) {
                           if (entity instanceof ServerPlayer _plr) {
                              // Both flags are raised after each server-side motion change in
                              // these procedures, followed by AFMotionSafety.resetFloating.
                              _plr.f_19812_ = true;
                              _plr.f_19864_ = true;
                           }

                           if (entity instanceof ServerPlayer _setPlayer) {
                              AFMotionSafety.resetFloating(_setPlayer);
                           }
                        }
                     }
                  }
               }
            } else if (!world.m_5776_()) {
               // Reached on the f_35935_ flag or in spectator mode: the boost is cancelled and the
               // resting model restored, as on landing.
               boolean _setval2 = false;
               entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                  capability.SB_ON = _setval2;
                  capability.syncPlayerVariables(entity);
               });
               if (itemstack.m_41784_().m_128471_("af:phantomState")) {
                  if (itemstack.m_41784_().m_128459_("CustomModelData") != 3.0) {
                     itemstack.m_41784_().m_128347_("CustomModelData", 3.0);
                  }
               } else if (itemstack.m_41784_().m_128459_("CustomModelData") != 0.0) {
                  itemstack.m_41784_().m_128347_("CustomModelData", 0.0);
               }
            }
         }
      }
   }
}
