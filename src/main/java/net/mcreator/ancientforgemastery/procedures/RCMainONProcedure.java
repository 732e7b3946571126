/*
 * Runs a timed area ability when a living entity uses the exact stack it is holding. On the server
 * it fixes the stack's "af:lvl", derives duration, cooldown and push strength from it, sets the
 * RC_ON player variable and the "af:rc_on" stack tags, pushes nearby living entities away, and
 * plays particles and two sounds. A task queued on the server clears RC_ON after the duration and
 * puts the item on cooldown using the stored RC_COOLDOWN. While RC_ON stays set, later calls
 * return PASS, so the ability cannot stack.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.mcreator.ancientforgemastery.AncientForgemasteryMod;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class RCMainONProcedure {
   public static InteractionResult execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
      if (entity == null) {
         return InteractionResult.PASS;
      } else {
         double duration = 0.0D;
         double distance = 0.0D;
         double fx = 0.0D;
         double fy = 0.0D;
         double fz = 0.0D;
         double piercing = 0.0D;
         // Activation needs RC_ON to be false, a living entity, and its held stack to be this very
         // instance (identity, not equality). A missing capability reads as fresh defaults.
         if (!(entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).RC_ON && entity instanceof LivingEntity && ((LivingEntity)entity).m_21205_() == itemstack) {
            // Client calls still return SUCCESS below but change nothing.
            if (!world.m_5776_()) {
               // A missing or non-positive level is stored as 1, so later reads never scale by
               // zero.
               if (itemstack.m_41784_().m_128459_("af:lvl") <= 0.0D) {
                  itemstack.m_41784_().m_128347_("af:lvl", 1.0D);
               }

               // Example: level 1 gives 400 ticks of duration, a 1600-tick cooldown and piercing
               // 1. Any level at or below 1, such as 0.5, takes this branch.
               if (itemstack.m_41784_().m_128459_("af:lvl") <= 1.0D) {
                  duration = 400.0D;
                  double cooldown = 1600.0D;
                  entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                     capability.RC_COOLDOWN = cooldown;
                     capability.syncPlayerVariables(entity);
                  });
                  piercing = 1.0D;
               } else {
                  // Example: level 3 gives 300+300=600 ticks of duration, 1800-600=1200 ticks of
                  // cooldown and piercing 0.5+1.5=2.
                  duration = 300.0D + itemstack.m_41784_().m_128459_("af:lvl") * 100.0D;
                  double cooldown = 1800.0D - itemstack.m_41784_().m_128459_("af:lvl") * 200.0D;
                  entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                     capability.RC_COOLDOWN = cooldown;
                     capability.syncPlayerVariables(entity);
                  });
                  piercing = 0.5D + itemstack.m_41784_().m_128459_("af:lvl") * 0.5D;
               }

               // RC_ON is set before the delayed task is queued, so that task finds it true unless
               // something clears it first.
               boolean _setval = true;
               entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                  capability.RC_ON = _setval;
                  capability.syncPlayerVariables(entity);
               });
               itemstack.m_41784_().m_128379_("af:rc_on", true);
               // If the other held stack is also this item, it is tagged too, so both stacks show
               // the active state.
               if ((entity instanceof LivingEntity ? ((LivingEntity)entity).m_21206_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.RAVAGING_CLAWS.get()) {
                  (entity instanceof LivingEntity ? ((LivingEntity)entity).m_21206_() : ItemStack.f_41583_).m_41784_().m_128379_("af:rc_on", true);
               }

               Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
               // The box grows by (2+level*4)/2 on every side, so level 1 covers 3 blocks each way
               // and level 3 covers 7. The filter accepts everything, and the loop does the
               // selection.
               List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_((2.0D + itemstack.m_41784_().m_128459_("af:lvl") * 4.0D) / 2.0D), (e) -> {
                  return true;
               }).stream().sorted(Comparator.comparingDouble((_entcnd) -> {
                  return _entcnd.m_20238_(_center);
               })).collect(Collectors.toList());

               // The sort only sets the order; every entity in the box is still visited.
               for (Entity entityiterator : _entfound) {
                  if (entityiterator instanceof LivingEntity && entityiterator != entity) {
                     // This is the squared horizontal distance, not the true distance.
                     distance = Math.pow(entityiterator.m_20185_() - entity.m_20185_(), 2.0D) + Math.pow(entityiterator.m_20189_() - entity.m_20189_(), 2.0D);
                     // A target straight above or below has no horizontal offset, so it is only
                     // lifted.
                     if (distance == 0.0D) distance = 1.0D;
                     // Dividing the offset by the squared distance makes the push weaker with
                     // range. Example: a target 2 blocks east gives 2/4*piercing, which is 0.5 at
                     // piercing 1.
                     fx = (entityiterator.m_20185_() - entity.m_20185_()) / distance * piercing;
                     fy = 0.2D * piercing;
                     fz = (entityiterator.m_20189_() - entity.m_20189_()) / distance * piercing;
                     // The push replaces the target's motion rather than adding to it, and every
                     // target gets the same upward part, 0.2*piercing.
                     entityiterator.m_20256_(new Vec3(fx, fy, fz));
                     entityiterator.f_19812_ = true;
                     if (entityiterator instanceof Player && entityiterator instanceof ServerPlayer _serverPlayer) {
                        _serverPlayer.f_19864_ = true;
                     }
                  }
               }

               if (world instanceof ServerLevel _level) {
                  // The particle count is level*30, so level 1 emits 30.
                  _level.m_8767_(ParticleTypes.f_123796_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 3.0F), entity.m_20189_(), (int)(itemstack.m_41784_().m_128459_("af:lvl") * 30.0D), 0.1D, 0.0D, 0.1D, 0.2D);
               }

               // Each sound takes the server path when the level is not client-side, and otherwise
               // plays locally.
               if (world instanceof Level _level) {
                  if (!_level.m_5776_()) {
                     _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.roar")), SoundSource.PLAYERS, 1.0F, 1.0F);
                  } else {
                     _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.roar")), SoundSource.PLAYERS, 1.0F, 1.0F, false);
                  }
               }

               if (world instanceof Level _level) {
                  if (!_level.m_5776_()) {
                     _level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ravaging_claws_unsheathe")), SoundSource.PLAYERS, 1.0F, 0.8F);
                  } else {
                     _level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ravaging_claws_unsheathe")), SoundSource.PLAYERS, 1.0F, 0.8F, false);
                  }
               }

               // The duration is truncated to whole ticks and the task runs on the server after
               // that delay.
               AncientForgemasteryMod.queueServerWork((int)duration, () -> {
                  // The task acts only if RC_ON is still set. If RC_ON was already cleared, no
                  // cooldown starts.
                  if ((entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).RC_ON) {
                     boolean _setval1 = false;
                     entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                        capability.RC_ON = _setval1;
                        capability.syncPlayerVariables(entity);
                     });
                     if (entity instanceof Player _player) {
                        // The cooldown uses RC_COOLDOWN as read at expiry, so a value changed
                        // during the active period is the one applied.
                        _player.m_36335_().m_41524_(AncientForgemasteryModItems.RAVAGING_CLAWS.get(), (int)(entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).RC_COOLDOWN);
                     }
                  }

               });
            }

            return InteractionResult.SUCCESS;
         } else {
            return InteractionResult.PASS;
         }
      }
   }
}
