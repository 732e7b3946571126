/*
 * Handles one use of the echoing ward item and picks one of three modes from whether the given
 * stack is the one returned by m_21205_ and from its af:warding tag. The main-hand mode either
 * summons a single wardlet or, once af:warding is set, briefly puts a stored target or the
 * summoner on a Warded_Entities team; the other mode summons a group of wardlings. Summons are
 * spawned first and then claimed by a nearby search, which writes the summoner's id and an end
 * tick into their persistent data. The player capability flags EW_ON_WARDLET and EW_ON_WARDLING
 * block further uses until delayed server work clears them and applies the stored EW_COOLDOWN to
 * the item.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.ancientforgemastery.AncientForgemasteryMod;
import net.mcreator.ancientforgemastery.entity.WardletEntity;
import net.mcreator.ancientforgemastery.entity.WardlingEntity;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModEntities;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only the static entry point; no state is kept between calls except what is written to
 * capabilities, item tags and entity data.
 */
public class EWMainSummonProcedure {
	/**
	 * Returns SUCCESS when a summon or warding step ran, and PASS when nothing was done, including
	 * when a summon is still active or when warding found no target.
	 */
	public static InteractionResult execute(LevelAccessor world, double x, double y, double z, Entity entity,
			ItemStack itemstack) {
		// With no user there is no capability, hand or position to read, so the call declines the
		// use.
		if (entity == null)
			return InteractionResult.PASS;
		// summon_capacity and duration are set from af:lvl before any spawning, and duration is
		// later added to the game time and used as the tick delay for cleanup.
		double summon_capacity = 0;
		double duration = 0;
		boolean TargetFound = false;
		boolean ward_summoned = false;
		boolean warded_found = false;
		// A summon is active while either flag is true, so a second use in that time falls through
		// to PASS at the end; the flags are cleared only by the queued work or elsewhere.
		if ((!(entity
				.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new AncientForgemasteryModVariables.PlayerVariables())).EW_ON_WARDLING)
				&& (!(entity
						.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new AncientForgemasteryModVariables.PlayerVariables())).EW_ON_WARDLET)) {
			// The stack is compared by reference, so this branch needs the exact ItemStack object
			// returned by m_21205_, not just an equal item.
			if (entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21205_() == itemstack) {
				// Without af:warding this use summons a wardlet; with it set, control goes on to
				// the warding block below, since this block always returns.
				if (!itemstack.m_41784_().m_128471_(("af:warding"))) {
					// Level 1 or lower (including a missing af:lvl, read as 0) gives a fixed
					// 400-tick duration and a 1600-tick cooldown.
					if (itemstack.m_41784_().m_128459_(("af:lvl")) <= 1) {
						duration = 400;
						{
							double _setval = 1600;
							entity
									.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.ifPresent(capability -> {
										capability.EW_COOLDOWN = _setval;
										capability.syncPlayerVariables(entity);
									});
						}
					} else {
						// Each level adds 100 ticks, e.g. af:lvl 3 gives 300 + 300 = 600 ticks of
						// summon time.
						duration = 300 + itemstack.m_41784_().m_128459_(("af:lvl")) * 100;
						{
							// Each level takes 100 ticks off the cooldown, e.g. af:lvl 3 gives
							// 1700 - 300 = 1400; this value is only applied later by the queued
							// work.
							double _setval = 1700 - itemstack.m_41784_().m_128459_(("af:lvl")) * 100;
							entity
									.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.ifPresent(capability -> {
										capability.EW_COOLDOWN = _setval;
										capability.syncPlayerVariables(entity);
									});
						}
					}
					// Spawning, claiming and the tag and flag updates run only when m_5776_ is
					// false; when it is true the method still returns SUCCESS without changing
					// state.
					if (!world.m_5776_()) {
						TargetFound = false;
						if (world instanceof ServerLevel serverLevel) {
							double spawnX = entity.m_20185_();
							// The spawn anchor sits at 60% of the summoner's height, e.g. a
							// 1.8-tall summoner at y 64 gives an anchor of 65.08.
							double targetAnchorY = entity.m_20186_() + entity.m_20206_() * 0.6D;
							double spawnZ = entity.m_20189_();
							float summonerBodyYaw = entity.m_146908_();
							if (entity instanceof net.minecraft.world.entity.LivingEntity summonerLiving) {
								summonerBodyYaw = summonerLiving.f_20883_;
							}
							float maxYawOffset = 30F;
							// The random fraction is scaled to a 60-degree span and shifted down
							// by 30, so the summon faces up to 30 degrees either side of the
							// summoner's body yaw.
							float yawOffset = (serverLevel.m_213780_().m_188501_() * (maxYawOffset * 2.0F)) - maxYawOffset;
							float spawnYaw = Mth.m_14177_(summonerBodyYaw + yawOffset);
							net.minecraft.world.entity.EntityType<?> entityType = AncientForgemasteryModEntities.WARDLET
									.get();
							net.minecraft.world.entity.Entity entityToSpawn = entityType.m_20615_(serverLevel);
							if (entityToSpawn != null) {
								// Half the summon's own height is taken off so its vertical middle
								// sits on the anchor, e.g. an anchor of 65.08 and a height of 0.6
								// give 64.78.
								double spawnY = targetAnchorY - (entityToSpawn.m_20206_() / 2.0D);
								entityToSpawn.m_7678_(spawnX, spawnY, spawnZ, spawnYaw, 0.0F);
								if (entityToSpawn instanceof net.minecraft.world.entity.Mob mob) {
									// Forge's finalize-spawn hook runs with MOB_SUMMONED before
									// the entity is added, so listeners and the mob's own setup
									// see a summoned spawn.
									net.minecraftforge.event.ForgeEventFactory.onFinalizeSpawn(mob, serverLevel,
											serverLevel.m_6436_(mob.m_20183_()),
											net.minecraft.world.entity.MobSpawnType.MOB_SUMMONED, null, null);
								}
								// The yaw is written again after finalize-spawn, and body and head
								// values are set to the same angle, so the summon faces spawnYaw
								// whatever the hook changed.
								entityToSpawn.m_146922_(spawnYaw);
								entityToSpawn.m_146926_(0.0F);
								if (entityToSpawn instanceof net.minecraft.world.entity.LivingEntity spawnedLiving) {
									spawnedLiving.m_5618_(spawnYaw);
									spawnedLiving.m_5616_(spawnYaw);
									spawnedLiving.f_20884_ = spawnYaw;
									spawnedLiving.f_20886_ = spawnYaw;
								}
								// The (0, 0.3, 0) vector is set before the entity is added to the
								// level with m_8860_.
								entityToSpawn.m_20334_(0.0D, 0.3D, 0.0D);
								serverLevel.m_8860_(entityToSpawn);
							}
						}
						{
							// The search is centred on the same 60% anchor and spans 8 blocks each
							// way, so the wardlet just added falls inside it.
							final Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() * 0.6D),
									entity.m_20189_());
							List<Entity> _entfound = world
									.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8), e -> true)
									.stream().sorted(new Object() {
										Comparator<Entity> compare(Vec3 _center) {
											return Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center));
										}
									}.compare(_center)).toList();
							// Results are sorted by the m_20238_ value from the centre and
							// TargetFound stops after the first match, so only the closest wardlet
							// with an empty af:wardian is claimed.
							for (Entity entityiterator : _entfound) {
								// claim the nearest unclaimed wardlet for this summoner
								if (!TargetFound && entityiterator instanceof WardletEntity && (entityiterator
										.getPersistentData().m_128461_(("af:wardian")).equals(""))) {
									if (!world.m_5776_()) {
										// The wardlet stores the summoner's m_20149_ string and
										// the stack stores the wardlet's, linking both ways; the
										// warding block later finds the wardlet through
										// af:wardlet.
										entityiterator.getPersistentData().m_128359_(("af:wardian"), (entity.m_20149_()));
										itemstack.m_41784_().m_128359_(("af:wardlet"), (entityiterator.m_20149_()));
										{
											Entity _ent = entityiterator;
											// The end tick is the overworld game time from
											// m_129783_ plus duration, e.g. 12000 + 600 = 12600,
											// whatever level the summoner is in.
											_ent.getPersistentData().m_128347_("af:wardTickEnd",
													(entity.m_20194_().m_129783_().m_46467_() + duration));
										}
									}
									TargetFound = true;
								}
							}
						}
						{
							// The flag is set after the claim and before the queued work, so the
							// gate at the top refuses reuse until that work runs.
							boolean _setval = true;
							entity
									.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.ifPresent(capability -> {
										capability.EW_ON_WARDLET = _setval;
										capability.syncPlayerVariables(entity);
									});
						}
						// af:ew_on is set on the stack only here and in the wardling branch;
						// nothing in this method reads it.
						itemstack.m_41784_().m_128379_(("af:ew_on"), true);
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.attack_impact")),
										SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.attack_impact")),
										SoundSource.NEUTRAL, 1, 1, false);
							}
						}
						{
							// The particle command runs from a fresh source at the anchor with no
							// entity and permission level 4, so its ~ ~ ~ position resolves to the
							// anchor.
							if (world instanceof ServerLevel serverLevel2) {
								serverLevel2.m_7654_().m_129892_().m_230957_(
										new CommandSourceStack(
												CommandSource.f_80164_,
												new Vec3(entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() * 0.6D),
														entity.m_20189_()),
												Vec2.f_82462_,
												serverLevel2,
												4,
												"",
												Component.m_237113_(""),
												serverLevel2.m_7654_(),
												null)
												.m_81324_(),
										"particle dust_color_transition 0.16 0.87 0.92 1 0.01 0.25 0.31 ~ ~ ~ 0.2 0.2 0.2 0.5 40");
							}
						}
						// After duration ticks the flag is cleared and the EW_COOLDOWN value from
						// the capability is applied to the item's cooldown; it acts only if the
						// flag is still true, so a flag already cleared leaves the item without
						// this cooldown.
						AncientForgemasteryMod.queueServerWork(((int) duration), () -> {
							if ((entity
									.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new AncientForgemasteryModVariables.PlayerVariables())).EW_ON_WARDLET) {
								{
									boolean _setval = false;
									entity
											.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.ifPresent(capability -> {
												capability.EW_ON_WARDLET = _setval;
												capability.syncPlayerVariables(entity);
											});
								}
								if (entity instanceof Player _player)
									_player.m_36335_().m_41524_(AncientForgemasteryModItems.ECHOING_WARD.get(),
											((int) (entity
													.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new AncientForgemasteryModVariables.PlayerVariables())).EW_COOLDOWN));
							}
						});
					}
					// A wardlet summon returns here, so the code below runs only when af:warding
					// is set.
					return InteractionResult.SUCCESS;
				}
				// This block is reached only with af:warding true on a main-hand stack whose
				// summon flags are both false.
				if (itemstack.m_41784_().m_128471_(("af:warding"))) {
					{
						// The linked wardlet must be within 32 blocks of the given x, y, z and its
						// id must equal the stack's af:wardlet; an empty or stale tag matches no
						// entity.
						final Vec3 _center = new Vec3(x, y, z);
						List<Entity> _entfound = world
								.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(32), e -> true)
								.stream().sorted(new Object() {
									Comparator<Entity> compare(Vec3 _center) {
										return Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center));
									}
								}.compare(_center)).toList();
						for (Entity entityiterator : _entfound) {
							if (!TargetFound && entityiterator instanceof WardletEntity && (entityiterator.m_20149_()
									.equals((itemstack.m_41784_().m_128461_(("af:wardlet")))))) {
								TargetFound = true;
							}
						}
					}
					// Without the linked wardlet nothing is warded and the block ends with the
					// not-found message.
					if (TargetFound) {
						{
							// This second search is centred on the summoner and looks for the
							// entity whose id equals the stack's af:ward; warded_found ensures
							// only the first match is handled.
							final Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
							List<Entity> _entfound = world
									.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(32), e -> true)
									.stream().sorted(new Object() {
										Comparator<Entity> compare(Vec3 _center) {
											return Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center));
										}
									}.compare(_center)).toList();
							for (Entity entityiterator : _entfound) {
								// Any entity type can match here, not only living ones; the effect
								// below is applied only if it is a LivingEntity.
								if (!warded_found
										&& entityiterator.m_20149_().equals((itemstack.m_41784_().m_128461_(("af:ward"))))) {
									if (!world.m_5776_()) {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null,
														BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
														ForgeRegistries.SOUND_EVENTS
																.getValue(new ResourceLocation("entity.warden.tendril_clicks")),
														SoundSource.PLAYERS, 1, 1);
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
														ForgeRegistries.SOUND_EVENTS
																.getValue(new ResourceLocation("entity.warden.tendril_clicks")),
														SoundSource.PLAYERS, 1, 1, false);
											}
										}
										{
											// Both team commands run as the summoner with
											// permission level 4, so the team exists with the aqua
											// color before anyone joins it.
											Entity _ent = entity;
											if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
												_ent.m_20194_().m_129892_()
														.m_230957_(
																new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(),
																		_ent.m_20155_(),
																		_ent.m_9236_() instanceof ServerLevel
																				? (ServerLevel) _ent.m_9236_()
																				: null,
																		4, _ent.m_7755_().getString(), _ent.m_5446_(),
																		_ent.m_9236_().m_7654_(), _ent),
																("team add Warded_Entities"));
										}
										{
											// The color is set again on every warding, so a team
											// already made by an earlier use keeps aqua.
											Entity _ent = entity;
											if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
												_ent.m_20194_().m_129892_()
														.m_230957_(
																new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(),
																		_ent.m_20155_(),
																		_ent.m_9236_() instanceof ServerLevel
																				? (ServerLevel) _ent.m_9236_()
																				: null,
																		4, _ent.m_7755_().getString(), _ent.m_5446_(),
																		_ent.m_9236_().m_7654_(), _ent),
																("team modify Warded_Entities color aqua"));
										}
										// A tamed animal that m_21830_ accepts for the summoner
										// puts the summoner on the team; any other target is put
										// on the team instead.
										if (((entityiterator) instanceof TamableAnimal _tamIsTamed
												&& entity instanceof LivingEntity _livEnt && _tamIsTamed.m_21830_(_livEnt))) {
											{
												// The summoner's current team name is looked up by
												// player profile name, or by id string for
												// non-players, and saved, with an empty string when
												// there is no team, so it can be restored later.
												String _setval = (entity instanceof LivingEntity _livEnt13
														&& _livEnt13.m_9236_().m_6188_()
																.m_83500_(entity instanceof Player _player
																		? _player.m_36316_().getName()
																		: entity.m_20149_()) != null
																				? _livEnt13.m_9236_().m_6188_()
																						.m_83500_(entity instanceof Player _player
																								? _player.m_36316_().getName()
																								: entity.m_20149_())
																						.m_5758_()
																				: "");
												entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.ifPresent(capability -> {
															capability.PLAYER_TEAM = _setval;
															capability.syncPlayerVariables(entity);
														});
											}
											{
												Entity _ent = entity;
												if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
													_ent.m_20194_().m_129892_()
															.m_230957_(
																	new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(),
																			_ent.m_20155_(),
																			_ent.m_9236_() instanceof ServerLevel
																					? (ServerLevel) _ent.m_9236_()
																					: null,
																			4, _ent.m_7755_().getString(), _ent.m_5446_(),
																			_ent.m_9236_().m_7654_(), _ent),
																	("team join Warded_Entities"));
											}
											// After 40 ticks the summoner leaves Warded_Entities
											// and, if a team name was saved and still exists,
											// rejoins it.
											AncientForgemasteryMod.queueServerWork(40, () -> {
												{
													Entity _ent = entity;
													if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
														_ent.m_20194_().m_129892_()
																.m_230957_(
																		new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(),
																				_ent.m_20155_(),
																				_ent.m_9236_() instanceof ServerLevel
																						? (ServerLevel) _ent.m_9236_()
																						: null,
																				4, _ent.m_7755_().getString(), _ent.m_5446_(),
																				_ent.m_9236_().m_7654_(), _ent),
																		("team leave @s"));
												}
												// restore the team the player was on before warding
												if (!(entity
														.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY,
																null)
														.orElse(new AncientForgemasteryModVariables.PlayerVariables())).PLAYER_TEAM
														.equals((""))) {
													// Players are re-added by profile name and other
													// entities by id string, matching how the team was
													// looked up before joining.
													Entity entityTeam = entity;
													PlayerTeam playerTeam = entityTeam.m_9236_().m_6188_().m_83489_(
															(entity.getCapability(
																	AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY,
																	null)
																	.orElse(new AncientForgemasteryModVariables.PlayerVariables())).PLAYER_TEAM);
													// A team removed in the meantime gives null and the
													// summoner is left with no team.
													if (playerTeam != null) {
														if (entityTeam instanceof Player player) {
															entityTeam.m_9236_().m_6188_().m_6546_(
																	player.m_36316_().getName(), playerTeam);
														} else {
															entityTeam.m_9236_().m_6188_()
																	.m_6546_(entityTeam.m_20149_(), playerTeam);
														}
													}
												}
											});
										} else {
											{
												// The target is added by its id string, which the
												// team command accepts as an entity name.
												Entity _ent = entity;
												if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
													_ent.m_20194_().m_129892_()
															.m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(),
																	_ent.m_20155_(),
																	_ent.m_9236_() instanceof ServerLevel
																			? (ServerLevel) _ent.m_9236_()
																			: null,
																	4, _ent.m_7755_().getString(), _ent.m_5446_(),
																	_ent.m_9236_().m_7654_(), _ent),
																	("team join Warded_Entities " + entityiterator.m_20149_()));
											}
											// The 40-tick delay matches the effect below, after
											// which the target is taken off the team by the same
											// id.
											AncientForgemasteryMod.queueServerWork(40, () -> {
												{
													Entity _ent = entity;
													if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
														_ent.m_20194_().m_129892_()
																.m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(),
																		_ent.m_20155_(),
																		_ent.m_9236_() instanceof ServerLevel
																				? (ServerLevel) _ent.m_9236_()
																				: null,
																		4, _ent.m_7755_().getString(), _ent.m_5446_(),
																		_ent.m_9236_().m_7654_(), _ent),
																		("team leave " + entityiterator.m_20149_()));
												}
											});
										}
										// The effect lasts 39 ticks at amplifier 1, with the two
										// false flags, just under the 40-tick team window.
										if (((entityiterator) instanceof LivingEntity _livEnt
												&& !_livEnt.m_9236_().m_5776_()))
											_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 39, 1, false, false));
										// The 41-tick item cooldown ends just after the team is
										// undone, so the next warding use cannot start before
										// then.
										if (entity instanceof Player _player)
											_player.m_36335_().m_41524_(AncientForgemasteryModItems.ECHOING_WARD.get(), 41);
									}
									warded_found = true;
								}
							}
						}
					}
					// Success needs both the linked wardlet and the warded target; if either was
					// missing, the message below is shown and the method returns PASS.
					if (TargetFound && warded_found)
						return InteractionResult.SUCCESS;
					// The text is translated first and sent as a literal component with the true
					// flag to this player only.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_((Component
								.m_237115_("interaction.echoing_ward.guarded.not_found").getString())), true);
				}
			} else if (!itemstack.m_41784_().m_128471_(("af:warding"))) {
				// Wardling summons run whenever the stack is not the m_21205_ stack and af:warding
				// is off; level 1 or lower gives 2 wardlings, 400 ticks and a 1200-tick cooldown.
				if (itemstack.m_41784_().m_128459_(("af:lvl")) <= 1) {
					summon_capacity = 2;
					duration = 400;
					{
						double _setval = 1200;
						entity
								.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.EW_COOLDOWN = _setval;
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					// af:lvl 3 gives 4 wardlings, 300 + 300 = 600 ticks, and 1300 - 300 = 1000
					// ticks of cooldown; af:lvl 5 gives 6, the count that grants the advancement
					// below.
					summon_capacity = 1 + itemstack.m_41784_().m_128459_(("af:lvl"));
					duration = 300 + itemstack.m_41784_().m_128459_(("af:lvl")) * 100;
					{
						double _setval = 1300 - itemstack.m_41784_().m_128459_(("af:lvl")) * 100;
						entity
								.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.EW_COOLDOWN = _setval;
									capability.syncPlayerVariables(entity);
								});
					}
				}
				if (!world.m_5776_()) {
					// The count is truncated to an int, so a fractional af:lvl such as 2.5 gives 3
					// wardlings, and each one gets its own random yaw.
					for (int index0 = 0; index0 < (int) summon_capacity; index0++) {
						if (world instanceof ServerLevel serverLevel) {
							double spawnX = entity.m_20185_();
							double targetAnchorY = entity.m_20186_() + entity.m_20206_() * 0.6D;
							double spawnZ = entity.m_20189_();
							float summonerBodyYaw = entity.m_146908_();
							if (entity instanceof net.minecraft.world.entity.LivingEntity summonerLiving) {
								summonerBodyYaw = summonerLiving.f_20883_;
							}
							float maxYawOffset = 30F;
							float yawOffset = (serverLevel.m_213780_().m_188501_() * (maxYawOffset * 2.0F)) - maxYawOffset;
							float spawnYaw = Mth.m_14177_(summonerBodyYaw + yawOffset);
							net.minecraft.world.entity.EntityType<?> entityType = AncientForgemasteryModEntities.WARDLING
									.get();
							net.minecraft.world.entity.Entity entityToSpawn = entityType.m_20615_(serverLevel);
							if (entityToSpawn != null) {
								// Placement repeats the wardlet rules, so each wardling's middle
								// sits at the summoner's 60% anchor.
								double spawnY = targetAnchorY - (entityToSpawn.m_20206_() / 2.0D);
								entityToSpawn.m_7678_(spawnX, spawnY, spawnZ, spawnYaw, 0.0F);
								if (entityToSpawn instanceof net.minecraft.world.entity.Mob mob) {
									net.minecraftforge.event.ForgeEventFactory.onFinalizeSpawn(mob, serverLevel,
											serverLevel.m_6436_(mob.m_20183_()),
											net.minecraft.world.entity.MobSpawnType.MOB_SUMMONED, null, null);
								}
								entityToSpawn.m_146922_(spawnYaw);
								entityToSpawn.m_146926_(0.0F);
								if (entityToSpawn instanceof net.minecraft.world.entity.LivingEntity spawnedLiving) {
									spawnedLiving.m_5618_(spawnYaw);
									spawnedLiving.m_5616_(spawnYaw);
									spawnedLiving.f_20884_ = spawnYaw;
									spawnedLiving.f_20886_ = spawnYaw;
								}
								entityToSpawn.m_20334_(0.0D, 0.3D, 0.0D);
								serverLevel.m_8860_(entityToSpawn);
							}
						}
					}
					{
						final Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() * 0.6D),
								entity.m_20189_());
						// The 8-block search around the anchor finds the wardlings just spawned.
						List<Entity> _entfound = world
								.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8), e -> true)
								.stream().sorted(new Object() {
									Comparator<Entity> compare(Vec3 _center) {
										return Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center));
									}
								}.compare(_center)).toList();
						for (Entity entityiterator : _entfound) {
							// Unlike the wardlet search this loop has no stop, so each wardling in
							// range with an empty af:wardian is claimed, including any that were
							// already nearby unclaimed.
							if (entityiterator instanceof WardlingEntity && (entityiterator.getPersistentData()
									.m_128461_(("af:wardian")).equals(""))) {
								// No wardling id is written to the stack, so the link is kept only
								// in each wardling's data.
								entityiterator.getPersistentData().m_128359_(("af:wardian"), (entity.m_20149_()));
								{
									Entity _ent = entityiterator;
									_ent.getPersistentData().m_128347_("af:wardTickEnd",
											(entity.m_20194_().m_129783_().m_46467_() + duration));
								}
							}
						}
					}
					{
						// EW_ON_WARDLING blocks reuse in both modes through the gate at the top
						// until the queued work clears it.
						boolean _setval = true;
						entity
								.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.EW_ON_WARDLING = _setval;
									capability.syncPlayerVariables(entity);
								});
					}
					// The item tag, sound and particles match the wardlet path.
					itemstack.m_41784_().m_128379_(("af:ew_on"), true);
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.attack_impact")),
									SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.attack_impact")),
									SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					{
						if (world instanceof ServerLevel serverLevel2) {
							serverLevel2.m_7654_().m_129892_().m_230957_(
									new CommandSourceStack(
											CommandSource.f_80164_,
											new Vec3(entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() * 0.6D),
													entity.m_20189_()),
											Vec2.f_82462_,
											serverLevel2,
											4,
											"",
											Component.m_237113_(""),
											serverLevel2.m_7654_(),
											null)
											.m_81324_(),
									"particle dust_color_transition 0.16 0.87 0.92 1 0.01 0.25 0.31 ~ ~ ~ 0.2 0.2 0.2 0.5 40");
						}
					}
					// The cleanup delay is the same duration stored in af:wardTickEnd, so the flag
					// clears when the claimed wardlings' end tick is reached.
					AncientForgemasteryMod.queueServerWork(((int) duration), () -> {
						if ((entity
								.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new AncientForgemasteryModVariables.PlayerVariables())).EW_ON_WARDLING) {
							{
								boolean _setval = false;
								entity
										.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.EW_ON_WARDLING = _setval;
											capability.syncPlayerVariables(entity);
										});
							}
							if (entity instanceof Player _player)
								_player.m_36335_().m_41524_(AncientForgemasteryModItems.ECHOING_WARD.get(),
										((int) (entity
												.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new AncientForgemasteryModVariables.PlayerVariables())).EW_COOLDOWN));
						}
					});
					// The advancement is granted only to a ServerPlayer who has not yet completed
					// it and who summoned exactly 6 wardlings, which needs af:lvl exactly 5.
					if ((entity instanceof ServerPlayer _plr
							? !(_plr.m_9236_() instanceof ServerLevel
									&& _plr.m_8960_().m_135996_(_plr.f_8924_.m_129889_()
											.m_136041_(new ResourceLocation("ancient_forgemastery:ward_maxed_out_holder"))).m_8193_())
							: true)
							&& (summon_capacity == 6 && entity instanceof ServerPlayer _player)) {
						Advancement _adv = _player.f_8924_.m_129889_()
								.m_136041_(new ResourceLocation("ancient_forgemastery:ward_maxed_out_holder"));
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						// Each remaining criterion is awarded in turn so the advancement completes
						// in this call.
						if (!_ap.m_8193_()) {
							for (String criteria : _ap.m_8219_())
								_player.m_8960_().m_135988_(_adv, criteria);
						}
					}
				}
				// The wardling path returns SUCCESS even when m_5776_ is true and nothing was
				// spawned.
				return InteractionResult.SUCCESS;
			}
		}
		// Reached when a summon is active, when warding found no target, or when a stack that is
		// not the m_21205_ stack has af:warding set.
		return InteractionResult.PASS;
	}
}
