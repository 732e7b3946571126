/*
 * Handles one use of the gauntlet item, driven entirely by state kept in the item stack's tag. A
 * use only acts when more than 10 ticks have passed since the last release and more than 20 since
 * the last store. Sneaking with this stack in the main hand while either mode is active throws
 * away every stored charge. Otherwise holder mode launches the user away from where they look and
 * spends one holder charge. Target mode finds each stored target UUID within 16 blocks, damages it
 * and launches it along the look direction, then clears all targets. The level under af:lvl scales
 * launch strength, damage and particle counts.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import net.mcreator.ancientforgemastery.AFMotionSafety;
import net.mcreator.ancientforgemastery.AncientForgemasteryMod;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stateless holder for the procedure; all state lives in the item stack's tag and in each entity's
 * persistent data.
 */
public class IGMainProcedure {
	/**
	 * Returns SUCCESS when a reset or launch branch is taken, including on the client where no
	 * state changes. It returns PASS when a gate fails or there is nothing to do.
	 */
	public static InteractionResult execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return InteractionResult.PASS;
		boolean target_found = false;
		boolean target_ind_found = false;
		double fx = 0;
		double fy = 0;
		double fz = 0;
		double target_impulse = 0;
		double target_ind = 0;
		double CurrentTick = 0;
		double LastTick = 0;
		double ImpulseRelease = 0;
		double puff_counter = 0;
		double target_impulse_multiplier = 0;
		double impulse_strength = 0;
		double ImpulseStore = 0;
		double chargeDamage = 0;
		// world is cast straight to Level, so the caller must pass a Level or this throws
		// ClassCastException.
		CurrentTick = ((Level) world).getGameTime();
		// A missing tick key reads as 0, so on a fresh stack both differences equal the game time
		// and the gates below pass.
		ImpulseRelease = CurrentTick - itemstack.getOrCreateTag().getDouble("af:lastImpulseReleasedTick");
		ImpulseStore = CurrentTick - itemstack.getOrCreateTag().getDouble("af:lastImpulseStoredTick");
		// Repairs a missing or non-positive level to 1 before any scaling reads it.
		if(itemstack.getOrCreateTag().getDouble("af:lvl")<=0){
			itemstack.getOrCreateTag().putDouble("af:lvl",1);
		}
		// Level 1 is fixed at strength 1.2 and damage 10. Higher levels use the formulas: level 2
		// gives 0.8+1.0 = 1.8 and 5+10 = 15, level 3 gives 2.3 and 20.
		if(itemstack.getOrCreateTag().getDouble("af:lvl")<=1){
			impulse_strength = 1.2;
			chargeDamage = 10;
		} else {
			impulse_strength = 0.8+(itemstack.getOrCreateTag().getDouble("af:lvl")*0.5);
			chargeDamage = 5+(itemstack.getOrCreateTag().getDouble("af:lvl")*5);
		}
		// ImpulseRelease rate-limits launches and resets, and ImpulseStore keeps a freshly stored
		// charge from being released at once.
		if (ImpulseRelease > 10 && ImpulseStore > 20) {
			if (entity.isShiftKeyDown()) {
				// The == check compares references, so it holds only when this exact stack
				// instance is held, not an equal copy.
				if ((entity instanceof LivingEntity _livEnt && _livEnt.getMainHandItem() == itemstack)
						&& (itemstack.getOrCreateTag().getBoolean("af:holder_mode") == true
								|| itemstack.getOrCreateTag().getBoolean("af:target_mode") == true)) {
					if (!world.isClientSide()) {
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.extinguish_fire")), SoundSource.PLAYERS, (float) 0.3, (float) 0.1);
							} else {
								_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.extinguish_fire")), SoundSource.PLAYERS, (float) 0.3,
										(float) 0.1, false);
							}
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ironbound_gauntlet_reset")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.playLocalSound(x, y, z,
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ironbound_gauntlet_reset")), SoundSource.PLAYERS, 1,
										1, false);
							}
						}
						// Particle count grows with the charge being discarded: for example 2
						// target and 3 holder charges give 10 × 5 = 50 clouds.
						if (world instanceof ServerLevel _level)
							_level.sendParticles(ParticleTypes.CLOUD, (entity.getX()), (entity.getY() + 0.1), (entity.getZ()),
									(int) ((10) * (itemstack.getOrCreateTag().getDouble("af:target_impulse") + itemstack.getOrCreateTag().getDouble("af:holder_impulse"))), 0.2,
									0, 0.2, 0.1);

						// Every slot string is set to empty and every count to zero; the target
						// loop treats an empty slot string as unused.
						itemstack.getOrCreateTag().putBoolean("af:holder_mode", false);
						itemstack.getOrCreateTag().putDouble("af:holder_impulse", 0);
						itemstack.getOrCreateTag().putString("af:target1", "");
						itemstack.getOrCreateTag().putDouble("af:target1_impulse", 0);
						itemstack.getOrCreateTag().putString("af:target2", "");
						itemstack.getOrCreateTag().putDouble("af:target2_impulse", 0);
						itemstack.getOrCreateTag().putString("af:target3", "");
						itemstack.getOrCreateTag().putDouble("af:target3_impulse", 0);
						itemstack.getOrCreateTag().putString("af:target4", "");
						itemstack.getOrCreateTag().putDouble("af:target4_impulse", 0);
						itemstack.getOrCreateTag().putBoolean("af:target_mode", false);
						itemstack.getOrCreateTag().putDouble("af:target_impulse", 0);
						// Stamping the release tick makes the next use wait more than 10 ticks, on
						// top of the 10-tick item cooldown set just below.
						itemstack.getOrCreateTag().putDouble("af:lastImpulseReleasedTick", CurrentTick);

						if (entity instanceof Player _player)
							_player.getCooldowns().addCooldown(AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get(), 10);
					}
					return InteractionResult.SUCCESS;
				}
			} else {
				// Holder mode: launches the user against the look direction and spends one holder impulse
				if (itemstack.getOrCreateTag().getBoolean("af:holder_mode") == true) {
					// Velocity is the look vector scaled by strength and negated, with 0.5 added
					// upward. At level 1, looking straight down (y = -1) gives fy = 1.7; looking
					// level gives fy = 0.5; looking straight up gives fy = -0.7.
					fx = 0 - (entity.getLookAngle().x * impulse_strength);
					fy = 0 - ((entity.getLookAngle().y * impulse_strength)-0.5);
					fz = 0 - (entity.getLookAngle().z * impulse_strength);
					// The launch point is saved on the entity so the delayed puff tasks can place
					// particles between it and the entity's later positions.
					entity.getPersistentData().putDouble("xStartPos", entity.getX());
					entity.getPersistentData().putDouble("yStartPos", entity.getY());
					entity.getPersistentData().putDouble("zStartPos", entity.getZ());
					if (!world.isClientSide()) {
						entity.setDeltaMovement(new Vec3(fx, fy, fz));
						if (entity instanceof ServerPlayer _serverPlayer) {
							// Setting both flags on a server player marks its velocity as changed,
							// so the new motion is sent to that player's client.
							_serverPlayer.hasImpulse = true;
							_serverPlayer.hurtMarked = true;
						}
						if (entity instanceof ServerPlayer _serverPlayer)
							AFMotionSafety.resetFloating(_serverPlayer);

						if (world instanceof ServerLevel _level)
							_level.sendParticles(ParticleTypes.CLOUD, (entity.getPersistentData().getDouble("xStartPos")), (entity.getPersistentData().getDouble("yStartPos") + 0.1), (entity.getPersistentData().getDouble("zStartPos")), (int) ((20) + (itemstack.getOrCreateTag().getDouble("af:lvl")*10)), itemstack.getOrCreateTag().getDouble("af:lvl") * 0.2, 0,
									itemstack.getOrCreateTag().getDouble("af:lvl") * 0.2, (0.05 + (itemstack.getOrCreateTag().getDouble("af:lvl")*0.05)));
						// Schedules 4 + 3×level trail puffs with delays 2, 3, 4 and so on; at
						// level 1 that is 7 puffs with delays 2 to 8.
						puff_counter = 2;
						for (int index0 = 0; index0 < (int) (4 + (itemstack.getOrCreateTag().getDouble("af:lvl")*3)); index0++) {
							AncientForgemasteryMod.queueServerWork((int) puff_counter, () -> {
								// Each puff sits between the entity's previous-tick position and
								// the saved start, moved back toward the start by 0.25 + 0.1×level
								// of the gap (35% at level 1). The level is read when the task
								// runs, not when it is queued.
								if (world instanceof ServerLevel _level)
									_level.sendParticles(ParticleTypes.CLOUD,
											entity.xOld - ((entity.xOld - entity.getPersistentData().getDouble("xStartPos")) * (0.25+(itemstack.getOrCreateTag().getDouble("af:lvl")*0.1))),
											entity.yOld - ((entity.yOld - entity.getPersistentData().getDouble("yStartPos")) * (0.25+(itemstack.getOrCreateTag().getDouble("af:lvl")*0.1))),
											entity.zOld - ((entity.zOld - entity.getPersistentData().getDouble("zStartPos")) * (0.25+(itemstack.getOrCreateTag().getDouble("af:lvl")*0.1))),
											6, 0.1, 0.1, 0.1, 0.02);
							});
							puff_counter = puff_counter + 1;
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.hurt")), SoundSource.PLAYERS, (float) 1.5, (float) 0.1);
							} else {
								_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.hurt")), SoundSource.PLAYERS, (float) 1.5, (float) 0.1, false);
							}
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ironbound_gauntlet_use")), SoundSource.PLAYERS, 1, 1);
							} else {
								_level.playLocalSound(x, y, z,
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ironbound_gauntlet_use")), SoundSource.PLAYERS, 1,
										1, false);
							}
						}
						// One holder charge is spent per launch, and holder mode switches off only
						// when the count lands exactly on 0.
						itemstack.getOrCreateTag().putDouble("af:holder_impulse", (itemstack.getOrCreateTag().getDouble("af:holder_impulse") - 1));
						if (itemstack.getOrCreateTag().getDouble("af:holder_impulse") == 0) {
							itemstack.getOrCreateTag().putBoolean("af:holder_mode", false);
						}
						itemstack.getOrCreateTag().putDouble("af:lastImpulseReleasedTick", CurrentTick);

						if (entity instanceof Player _player)
							_player.getCooldowns().addCooldown(AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get(), 10);
						// The check is skipped once the holder advancement is already done.
						// Otherwise launching while looking steeply down (y ≤ -0.7) awards all of
						// its remaining criteria.
						if ((!(entity instanceof ServerPlayer _plr && _plr.level() instanceof ServerLevel))
								|| ((entity instanceof ServerPlayer _plr3 && _plr3.level() instanceof ServerLevel)
										? ((ServerPlayer) entity).getAdvancements()
												.getOrStartProgress(((ServerPlayer) entity).server.getAdvancements()
														.getAdvancement(new ResourceLocation("ancient_forgemastery:ironbound_gauntlet_holder")))
												.isDone()
										: false) == false) {
							if (entity.getLookAngle().y <= -0.7) {
								if (entity instanceof ServerPlayer _player) {
									Advancement _adv = _player.server.getAdvancements()
											.getAdvancement(new ResourceLocation("ancient_forgemastery:ironbound_gauntlet_holder"));
									AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
									if (!_ap.isDone()) {
										for (String criteria : _ap.getRemainingCriteria())
											_player.getAdvancements().award(_adv, criteria);
									}
								}
							}
						}
					}
					return InteractionResult.SUCCESS;
				}

				// Target mode: launches each stored target, from the highest index down, then resets target mode
				if (itemstack.getOrCreateTag().getBoolean("af:target_mode") == true) {
					if (!world.isClientSide()) {
						// target_impulse fixes the iteration count before the tag is touched.
						// target_ind starts at the same value and counts down, so 3 stored targets
						// visit slots 3, 2, 1.
						target_impulse = (itemstack.getOrCreateTag().getDouble("af:target_impulse"));//gathering proper target impulse first so it remains the same throughout this
						target_ind = (itemstack.getOrCreateTag().getDouble("af:target_impulse"));
						target_found = false;
						for (int index1 = 0; index1 < (int) (target_impulse); index1++) {
							target_ind_found = false;
							{
								final Vec3 _center = new Vec3(x, y, z);
								// Collects every entity in a box reaching 16 blocks each way from
								// (x, y, z), sorted nearest first.
								List<Entity> _entfound = world
										.getEntitiesOfClass(Entity.class,
												new AABB(_center, _center).inflate(16), e -> true)
										.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center)))
										.toList();
								for (Entity entityiterator : _entfound) {
									// DecimalFormat("##") turns slot 3.0 into "3", so the key is
									// af:target3. A slot matches the first living entity with
									// health above 0 and the stored UUID. target_ind_found stops
									// later entities from matching the same slot.
									if ((target_ind_found == false)
											&& !itemstack.getOrCreateTag().getString("af:target" + new DecimalFormat("##").format(target_ind)).equals("")
											&& ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1) > 0
													&& entityiterator.getStringUUID().equals(itemstack.getOrCreateTag().getString("af:target" + new DecimalFormat("##").format(target_ind))))) {
										// The multiplier is 0.8 + 0.2 × slot charge, so a charge
										// of 2 gives 1.2. chargeDamage is never reset between
										// targets, so each increase builds on the last: base 10
										// with charge 2 becomes 12, and a following charge-1
										// target keeps 12.
										target_impulse_multiplier = 0.8 + ((itemstack.getOrCreateTag().getDouble("af:target" + new DecimalFormat("##").format(target_ind) + "_impulse") * 0.2));
										chargeDamage = chargeDamage + (0.2 * chargeDamage * (itemstack.getOrCreateTag().getDouble("af:target" + new DecimalFormat("##").format(target_ind) + "_impulse")-1));
										// The target is pushed along the user's look vector with
										// 0.5 added upward. At level 1 with multiplier 1.2, the
										// horizontal speed is 1.44 × look.
										fx = (entity.getLookAngle().x * target_impulse_multiplier * impulse_strength);
										fy = ((entity.getLookAngle().y * target_impulse_multiplier * impulse_strength)+0.5);
										fz = (entity.getLookAngle().z * target_impulse_multiplier * impulse_strength);
										entityiterator.getPersistentData().putDouble("xStartPos", entityiterator.getX());
										entityiterator.getPersistentData().putDouble("yStartPos", entityiterator.getY());
										entityiterator.getPersistentData().putDouble("zStartPos", entityiterator.getZ());
										// Damage uses the mod's damage type from the registry;
										// getHolderOrThrow throws if that type is not registered.
										entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(ResourceKey.create(Registries.DAMAGE_TYPE,
												new ResourceLocation("ancient_forgemastery:ironbound_gauntlet_attack")))), (float) chargeDamage);
										// Damage is applied before the velocity is set, so the
										// launch velocity replaces any knockback from the hit.
										entityiterator.setDeltaMovement(new Vec3(fx, fy, fz));
										entityiterator.hasImpulse = true;
										// Only player targets get hurtMarked and the floating
										// reset; other entities rely on hasImpulse alone.
										if (entityiterator instanceof Player) {
											if (entityiterator instanceof ServerPlayer _serverPlayer)
												_serverPlayer.hurtMarked = true;
											if (entityiterator instanceof ServerPlayer _serverPlayer)
												AFMotionSafety.resetFloating(_serverPlayer);
										}
										target_found = true;
										target_ind_found = true;
										if (world instanceof ServerLevel _level)
											_level.sendParticles(ParticleTypes.CLOUD, (entityiterator.getPersistentData().getDouble("xStartPos")), (entityiterator.getPersistentData().getDouble("yStartPos") + 0.1),
													(entityiterator.getPersistentData().getDouble("zStartPos")), (int) ((20) + (itemstack.getOrCreateTag().getDouble("af:lvl")*10)),
													itemstack.getOrCreateTag().getDouble("af:lvl") * 0.2, 0, itemstack.getOrCreateTag().getDouble("af:lvl") * 0.2, (0.05 + (itemstack.getOrCreateTag().getDouble("af:lvl")*0.05)));
										// Target puffs start at delay 1 and number 4 + 3×level +
										// the slot's charge, so level 1 with charge 2 gives 9
										// puffs.
										puff_counter = 1;
										for (int index2 = 0; index2 < (int) (4 + (itemstack.getOrCreateTag().getDouble("af:lvl")*3) + itemstack.getOrCreateTag().getDouble("af:target" + new DecimalFormat("##").format(target_ind) + "_impulse")); index2++) {
											AncientForgemasteryMod.queueServerWork((int) puff_counter, () -> {
												if (world instanceof ServerLevel _level)
													_level.sendParticles(ParticleTypes.CLOUD,
															entityiterator.xOld - ((entityiterator.xOld - entityiterator.getPersistentData().getDouble("xStartPos")) * (0.25+(itemstack.getOrCreateTag().getDouble("af:lvl")*0.1))),
															entityiterator.yOld - ((entityiterator.yOld - entityiterator.getPersistentData().getDouble("yStartPos")) * (0.25+(itemstack.getOrCreateTag().getDouble("af:lvl")*0.1))),
															entityiterator.zOld - ((entityiterator.zOld - entityiterator.getPersistentData().getDouble("zStartPos")) * (0.25+(itemstack.getOrCreateTag().getDouble("af:lvl")*0.1))),
															6, 0.1, 0.1, 0.1, 0.02);
											});
											puff_counter = puff_counter + 1;
										}
									}
								}
							}
							// The slot index drops every iteration whether or not a match was
							// found, so a missing target still uses up its slot.
							target_ind = (target_ind - 1);
						}
						// All slots are cleared after the loop, even when some or all targets were
						// not found, so an unfound target's charge is lost.
						itemstack.getOrCreateTag().putString("af:target1", "");
						itemstack.getOrCreateTag().putDouble("af:target1_impulse", 0);
						itemstack.getOrCreateTag().putString("af:target2", "");
						itemstack.getOrCreateTag().putDouble("af:target2_impulse", 0);
						itemstack.getOrCreateTag().putString("af:target3", "");
						itemstack.getOrCreateTag().putDouble("af:target3_impulse", 0);
						itemstack.getOrCreateTag().putString("af:target4", "");
						itemstack.getOrCreateTag().putDouble("af:target4_impulse", 0);
						itemstack.getOrCreateTag().putBoolean("af:target_mode", false);
						itemstack.getOrCreateTag().putDouble("af:target_impulse", 0);
						// As in the sneak reset, the release tick and cooldown are set whether or
						// not anything was launched.
						itemstack.getOrCreateTag().putDouble("af:lastImpulseReleasedTick", CurrentTick);

						if (entity instanceof Player _player)
							_player.getCooldowns().addCooldown(AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get(), 10);
						if ((!(entity instanceof ServerPlayer _plr && _plr.level() instanceof ServerLevel))
								|| ((entity instanceof ServerPlayer _plr3 && _plr3.level() instanceof ServerLevel)
										? ((ServerPlayer) entity).getAdvancements()
												.getOrStartProgress(((ServerPlayer) entity).server.getAdvancements()
														.getAdvancement(new ResourceLocation("ancient_forgemastery:ironbound_gauntlet_target")))
												.isDone()
										: false) == false) {
							// Mirrors the holder advancement but needs a steep upward look (y ≥
							// 0.7) at the moment of release.
							if (entity.getLookAngle().y >= 0.7) {
								if (entity instanceof ServerPlayer _player) {
									Advancement _adv = _player.server.getAdvancements()
											.getAdvancement(new ResourceLocation("ancient_forgemastery:ironbound_gauntlet_target"));
									AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
									if (!_ap.isDone()) {
										for (String criteria : _ap.getRemainingCriteria())
											_player.getAdvancements().award(_adv, criteria);
									}
								}
							}
						}
						// The use sounds play if at least one target was launched. With none, the
						// reset sounds, a puff and a not-found message are used instead.
						if (target_found) {
							if (world instanceof Level _level) {
								if (!_level.isClientSide()) {
									_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.hurt")),
											SoundSource.NEUTRAL, (float) 1.5, (float) 0.1);
								} else {
									_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.hurt")), SoundSource.NEUTRAL, (float) 1.5,
											(float) 0.1, false);
								}
							}
							if (world instanceof Level _level) {
								if (!_level.isClientSide()) {
									_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ironbound_gauntlet_use")), SoundSource.PLAYERS, 1, 1);
								} else {
									_level.playLocalSound(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ironbound_gauntlet_use")), SoundSource.PLAYERS, 1, 1, false);
								}
							}
						} else {
							if (world instanceof Level _level) {
								if (!_level.isClientSide()) {
									_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ironbound_gauntlet_reset")), SoundSource.PLAYERS, 1, 1);
								} else {
									_level.playLocalSound(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ironbound_gauntlet_reset")), SoundSource.PLAYERS, 1,
											1, false);
								}
							}
							if (world instanceof Level _level) {
								if (!_level.isClientSide()) {
									_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.extinguish_fire")), SoundSource.PLAYERS,
											(float) 0.3, (float) 0.1);
								} else {
									_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.extinguish_fire")), SoundSource.PLAYERS, (float) 0.3,
											(float) 0.1, false);
								}
							}
							// target_impulse was captured before the tag was cleared, so this
							// count still reflects the lost charges together with any holder
							// charge still stored.
							if (world instanceof ServerLevel _level)
								_level.sendParticles(ParticleTypes.CLOUD, (entity.getX()), (entity.getY() + 0.1), (entity.getZ()),
										(int) ((10) * (target_impulse + itemstack.getOrCreateTag().getDouble("af:holder_impulse"))), 0.2,
										0, 0.2, 0.1);

							// The translation is flattened to a literal string on the server and
							// shown in the action bar because the overlay flag is true.
							if (entity instanceof Player _player && !_player.level().isClientSide())
								_player.displayClientMessage(Component.literal(Component.translatable("interaction.ironbound_gauntlet.target.not_found").getString()), true);

						}
					}
					return InteractionResult.SUCCESS;
				}
			}
		}
		// Reached when a tick gate fails, when a sneak use lacks the main-hand stack or an active
		// mode, or when neither mode is active.
		return InteractionResult.PASS;
	}
}
