/*
 * Runs one step of the howling helmet's timed effect on the server while the wearer's HH_ON player
 * variable is set. The countdown lives in the synced HH_DURATION capability field, and the visual
 * stage lives in the item's NBT tag. Each call with time left lowers HH_DURATION by one and maps
 * the ratio of remaining to total time (af_howlingDuration) onto stages 2, 3 and 4. When the stage
 * differs from the last recorded one, it plays sounds, bursts particles and updates
 * CustomModelData and af_setParticleDelay. Once HH_DURATION reaches zero it clears HH_ON, resets
 * the model and deals damage equal to the wearer's full health plus absorption. A wearer who
 * survives gets the item cooldown, loses the HOWLING_INSTINCT effect and is granted an
 * advancement.
 */
package net.mcreator.ancientforgemastery.procedures;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModMobEffects;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModParticleTypes;
import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class HHMainProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		double posX = 0;
		double range = 0;
		double angle = 0;
		if (world.isClientSide() == false) {
			// The capability is read through orElse with a fresh PlayerVariables, so an entity
			// without it reads as HH_ON false and nothing happens. Writes go through ifPresent and
			// are skipped for such entities.
			if ((entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).HH_ON) {
				// The countdown branch below only runs while time is left, so this ending branch
				// is reached on the call after the decrement that brings HH_DURATION to zero.
				if ((entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).HH_DURATION <= 0) {
					{
						// HH_ON is cleared and synced before the damage, so later calls stop at
						// the HH_ON check and the ending runs once even if the hit kills.
						boolean _setval = false;
						entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.HH_ON = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Model index 0 drops the stage look that the countdown branch sets with
					// CustomModelData 2 to 4.
					itemstack.getOrCreateTag().putDouble("CustomModelData", 0);
					// The amount is health rounded up plus absorption rounded up. For example,
					// 13.5 health and 4 absorption gives 14 + 4 = 18, enough to kill unless the
					// hit is reduced or the death prevented. Absorption counts only for players.
					entity.hurt(
							new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(
									ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("ancient_forgemastery:howling_instinct_attack")))),
							(float) (Math.ceil((entity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1)) + Math.ceil((entity instanceof Player _plr ? _plr.getAbsorptionAmount() : 0))));
					// Everything below is the survival reward and runs only if the wearer is still
					// alive after the hit. A non-living entity reads as -1 and is skipped.
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1) > 0) {
						// when not standing upright, shift the particle origin along the view direction
						if (entity.getBbHeight() / entity.getDimensions(Pose.STANDING).height >= 0.5) {
							// A pose at least half the standing height, such as standing, puts the
							// particle origin straight above the top of the bounding box with no
							// horizontal shift.
							posX = 0;
							angle = 0;
						} else {
							// posX works as a switch that multiplies the horizontal terms of the
							// offset: 0 cancels them and 1 applies them.
							posX = 1;
							if (entity.onGround() && !entity.isInFluidType()) {
								angle = 0;
							} else {
								// Pitch is used only when airborne or in fluid, tilting the offset
								// up or down with the look. On the ground the offset stays level.
								angle = Math.toRadians(entity.getXRot());
							}
						}
						// range is the length of the offset. For example, a standing height of 1.8
						// gives 0.72 blocks.
						range = entity.getDimensions(Pose.STANDING).height / 2.5;
						// HH_COOLDOWN is cast to int for the item cooldown, so any fractional part
						// is dropped.
						if (entity instanceof Player _player)
							_player.getCooldowns().addCooldown(itemstack.getItem(),
									(int) (entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).HH_COOLDOWN);
						if (entity instanceof LivingEntity _entity)
							_entity.removeEffect((AncientForgemasteryModMobEffects.HOWLING_INSTINCT.get()));
						// The offset is the look direction (-sin yaw cos pitch, -sin pitch, cos
						// yaw cos pitch) scaled by range and added to the top of the bounding box.
						// For example, a low pose on the ground at yaw 0 puts the 15 particles
						// 0.72 blocks toward +Z at y plus box height.
						if (world instanceof ServerLevel _level)
							_level.sendParticles((SimpleParticleType) (AncientForgemasteryModParticleTypes.HOWLING_HELMET_BREAK.get()),
									(entity.getX() + (Math.sin(Math.toRadians(entity.getVisualRotationYInDegrees())) * -1 * range * posX * Math.cos(angle))),
									(entity.getY() + entity.getBbHeight() + (Math.sin(angle) * -1 * range)),
									(entity.getZ() + (Math.cos(Math.toRadians(entity.getVisualRotationYInDegrees())) * range * posX * Math.cos(angle))), 15, 0.2, 0.2, 0.2, 0.01);
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								// A null player argument sends the sound to all nearby players,
								// the wearer included.
								_level.playSound(null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.cave_vines.break")), SoundSource.PLAYERS, 1, 0.1f);
							} else {
								_level.playLocalSound(entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.cave_vines.break")), SoundSource.PLAYERS, 1, 0.1f, false);
							}
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.extinguish_fire")), SoundSource.PLAYERS, (float) 0.1, (float) 0.1);
							} else {
								_level.playLocalSound(entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.extinguish_fire")), SoundSource.PLAYERS, (float) 0.1, (float) 0.1, false);
							}
						}
						// Grants every remaining criterion of survive_howling_instinct, completing
						// it, and only for a server player who has not completed it yet.
						if (!(entity instanceof ServerPlayer _plr0 && _plr0.level() instanceof ServerLevel
								&& _plr0.getAdvancements().getOrStartProgress(_plr0.server.getAdvancements().getAdvancement(new ResourceLocation("ancient_forgemastery:survive_howling_instinct"))).isDone())) {
							if (entity instanceof ServerPlayer _player) {
								Advancement _adv = _player.server.getAdvancements().getAdvancement(new ResourceLocation("ancient_forgemastery:survive_howling_instinct"));
								AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
								if (!_ap.isDone()) {
									for (String criteria : _ap.getRemainingCriteria())
										_player.getAdvancements().award(_adv, criteria);
								}
							}
						}
					}
				} else {
					{
						// Reads HH_DURATION, subtracts one and writes it back with a client sync,
						// so 150 becomes 149.
						double _setval = (entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).HH_DURATION - 1;
						entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.HH_DURATION = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Stages come from the ratio of remaining to total time. With
					// af_howlingDuration 200, 150 gives 0.75 and stage 2, 100 gives 0.5 and stage
					// 3, and 50 gives 0.25 and stage 4; above 150 no stage is written. A zero or
					// absent af_howlingDuration makes the ratio infinite for positive time, so no
					// band matches.
					if ((entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).HH_DURATION
							/ itemstack.getOrCreateTag().getDouble("af_howlingDuration") <= 0.75
							&& (entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).HH_DURATION
									/ itemstack.getOrCreateTag().getDouble("af_howlingDuration") > 0.5) {
						{
							double _setval = 2;
							itemstack.getOrCreateTag().putDouble("af_howlingState", _setval);
						}
					} else {
						if ((entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).HH_DURATION
								/ itemstack.getOrCreateTag().getDouble("af_howlingDuration") <= 0.5
								&& (entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).HH_DURATION
										/ itemstack.getOrCreateTag().getDouble("af_howlingDuration") > 0.25) {
							{
								double _setval = 3;
								itemstack.getOrCreateTag().putDouble("af_howlingState", _setval);
							}
						} else {
							// This last band also takes a remaining time of zero, so the final
							// countdown step still lands in stage 4.
							if ((entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).HH_DURATION
									/ itemstack.getOrCreateTag().getDouble("af_howlingDuration") <= 0.25) {
								{
									double _setval = 4;
									itemstack.getOrCreateTag().putDouble("af_howlingState", _setval);
								}
							}
						}
					}
					// Comparing with af_lastHowlingState makes the effects below fire once per
					// stage entry rather than on every call. While no stage has been written, both
					// keys read as 0 and nothing fires.
					if (itemstack.getOrCreateTag().getDouble("af_lastHowlingState") != itemstack.getOrCreateTag().getDouble("af_howlingState")) {
						// when not standing upright, shift the particle origin along the view direction
						if (entity.getBbHeight() / entity.getDimensions(Pose.STANDING).height >= 0.5) {
							posX = 0;
							angle = 0;
						} else {
							posX = 1;
							if (entity.onGround() && !entity.isInFluidType()) {
								angle = 0;
							} else {
								angle = Math.toRadians(entity.getXRot());
							}
						}
						range = entity.getDimensions(Pose.STANDING).height / 2.5;
						{
							// Recording the new stage here means the next call sees no change
							// until the ratio crosses into another band.
							double _setval = itemstack.getOrCreateTag().getDouble("af_howlingState");
							itemstack.getOrCreateTag().putDouble("af_lastHowlingState", _setval);
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.cave_vines.break")), SoundSource.PLAYERS, 1, 0.1f);
							} else {
								_level.playLocalSound(entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.cave_vines.break")), SoundSource.PLAYERS, 1, 0.1f, false);
							}
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.extinguish_fire")), SoundSource.PLAYERS, (float) 0.1, (float) 0.1);
							} else {
								_level.playLocalSound(entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.extinguish_fire")), SoundSource.PLAYERS, (float) 0.1, (float) 0.1, false);
							}
						}
						// The wolf hurt sound at pitch 2 plays only on these stage changes, on top
						// of the two sounds also used at the ending.
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wolf.hurt")), SoundSource.PLAYERS, (float) 0.5, (float) 2);
							} else {
								_level.playLocalSound(entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wolf.hurt")), SoundSource.PLAYERS, (float) 0.5, (float) 2, false);
							}
						}
						if (world instanceof ServerLevel _level) {
							_level.sendParticles((SimpleParticleType) (AncientForgemasteryModParticleTypes.HOWLING_HELMET_BREAK.get()),
									(entity.getX() + (Math.sin(Math.toRadians(entity.getVisualRotationYInDegrees())) * -1 * range * posX * Math.cos(angle))),
									(entity.getY() + entity.getBbHeight() + (Math.sin(angle) * -1 * range)),
									(entity.getZ() + (Math.cos(Math.toRadians(entity.getVisualRotationYInDegrees())) * range * posX * Math.cos(angle))), 15, 0.2, 0.2, 0.2, 0.01);
						}
						// Each stage sets the particle pause that HHParticlesProcedure reloads
						// from and a matching model index. Stage 2 gives delay 5, stage 3 delay 6
						// and stage 4 delay 9.
						if (itemstack.getOrCreateTag().getDouble("af_howlingState") == 2) {
							{
								double _setval = 5;
								itemstack.getOrCreateTag().putDouble("af_setParticleDelay", _setval);
							}
							itemstack.getOrCreateTag().putDouble("CustomModelData", 2);
						} else {
							if (itemstack.getOrCreateTag().getDouble("af_howlingState") == 3) {
								{
									double _setval = 6;
									itemstack.getOrCreateTag().putDouble("af_setParticleDelay", _setval);
								}
								itemstack.getOrCreateTag().putDouble("CustomModelData", 3);
							} else {
								if (itemstack.getOrCreateTag().getDouble("af_howlingState") == 4) {
									{
										double _setval = 9;
										itemstack.getOrCreateTag().putDouble("af_setParticleDelay", _setval);
									}
									itemstack.getOrCreateTag().putDouble("CustomModelData", 4);
								}
							}
						}
					}
				}
			}
		}
	}
}
