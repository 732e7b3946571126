/*
 * Handles using a tracked pearl. It reads a stored lantern position, dimension and level from the
 * held stack's tag and checks that the user is in the same dimension, within range, and that the
 * two blocks above the target are clear, then teleports the user on top of the lantern. The
 * anchored pearl also needs an empty lantern block, which it swaps for the lit lantern block while
 * carrying over block-state properties and block-entity data, then writes a new lantern item into
 * slot 0. The warped pearl accepts either lantern block and leaves it untouched. Each failed check
 * shows an action-bar message from the server side.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModBlocks;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;

public class WLBonusProcedure {
	/**
	 * Returns SUCCESS only after a teleport branch passes its checks, and every other path falls
	 * through to PASS. World changes run only when the world is not client side, but SUCCESS is
	 * returned on both sides once the checks pass, so the client also reports the use as handled.
	 */
	public static InteractionResult execute(LevelAccessor world, double x, double y, double z,
			Entity entity, ItemStack itemstack) {
		if (entity == null)
			return InteractionResult.PASS;
		// Stays empty unless the anchored branch reaches the teleport, where it becomes the lit
		// lantern item that is put back into the block.
		ItemStack warping_lantern = ItemStack.f_41583_;
		double mode = 0;
		double yposaep = 0;
		double lvl = 0;
		double zposaep = 0;
		double xposaep = 0;
		double teleportRange = 0;
		String name = "";
		// Untracked stacks skip every check and return PASS, so the stored position and dimension
		// are only read from a stack that carries the tracked flag.
		if (itemstack.m_41784_().m_128471_("af:warpingLanternTracked")) {
			// Range scales with the stored level, and anything at or below 1, including a missing
			// key read as 0, counts as level 1. Level 1 gives 8000 blocks and level 3 gives 24000.
			if (itemstack.m_41784_().m_128459_("af:lvl") <= 1) {
				teleportRange = 8000;
			} else {
				teleportRange = itemstack.m_41784_().m_128459_("af:lvl") * 8000;
			}
			// The stored coordinates are the lantern block's position, and every block check and
			// the teleport target are computed from them.
			xposaep = itemstack.m_41784_().m_128459_("af:xpos");
			yposaep = itemstack.m_41784_().m_128459_("af:ypos");
			zposaep = itemstack.m_41784_().m_128459_("af:zpos");
			if ((itemstack.m_41720_() == AncientForgemasteryModItems.ANCHORED_ENDER_PEARL.get()) == true) {
				// The stored dimension id must equal the user's current dimension id as text. If
				// the entity's level is not a Level, the comparison is made against an empty
				// string.
				if (itemstack.m_41784_().m_128461_("af:dimensionID").equals((entity.m_9236_() instanceof Level _lvl
						? _lvl.m_46472_().m_135782_().toString()
						: ""))) {
					// Compares squared distances, so no square root is needed. At range 8000, a
					// user 6000 blocks away on x and 6000 on z gives 72,000,000 against
					// 64,000,000, so the teleport is refused with the position-not-found message.
					if (Math.pow(entity.m_20185_() - xposaep, 2) + Math.pow(entity.m_20186_() - yposaep, 2)
							+ Math.pow(entity.m_20189_() - zposaep, 2) <= Math.pow(teleportRange, 2)) {
						// Only an empty lantern block can receive an anchored-pearl teleport. A
						// lit lantern gives the not-empty message and any other block gives the
						// not-found message.
						if ((world.m_8055_(BlockPos.m_274561_(xposaep, yposaep, zposaep)).m_60734_() == AncientForgemasteryModBlocks.EMPTY_WARPING_LANTERN_BLOCK
								.get())) {
							// The blocks one and two above the lantern must both be non-occluding,
							// leaving a two-block-high gap to arrive in. The +0.5 offsets stay
							// inside the same block once the position is floored.
							if (!(world.m_8055_(BlockPos.m_274561_(xposaep + 0.5, yposaep + 1, zposaep + 0.5))
									.m_60815_() || world.m_8055_(BlockPos.m_274561_(xposaep + 0.5, yposaep + 2, zposaep + 0.5))
											.m_60815_())) {
								// Reads the level, model data and display name from slot 0 of the
								// lantern block's item handler before the block is replaced. A
								// missing block entity or handler yields an empty stack, whose tag
								// values read as 0.
								lvl = new Object() {
                                    public ItemStack getItemStack(LevelAccessor world, BlockPos pos, int slotid) {
										AtomicReference<ItemStack> result = new AtomicReference<>(ItemStack.f_41583_);
										BlockEntity _blockEntity = world.m_7702_(pos);
										if (_blockEntity != null) {
											_blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
												// The slot's stack is copied, so reading or creating
												// its tag touches only the copy and not the stored
												// item.
												result.set(capability.getStackInSlot(slotid).m_41777_());
											});
										}
										return result.get();
									}}.getItemStack(world, BlockPos.m_274561_(xposaep, yposaep, zposaep),
												(int) 0).m_41784_()
										.m_128459_("af:lvl");
								// CustomModelData is read as a double and written back unchanged,
								// so the new lantern item keeps the same value.
								mode = new Object() {
                                    public ItemStack getItemStack(LevelAccessor world, BlockPos pos, int slotid) {
										AtomicReference<ItemStack> result = new AtomicReference<>(ItemStack.f_41583_);
										BlockEntity _blockEntity = world.m_7702_(pos);
										if (_blockEntity != null) {
											_blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
												result.set(capability.getStackInSlot(slotid).m_41777_());
											});
										}
										return result.get();
									}}.getItemStack(world, BlockPos.m_274561_(xposaep, yposaep, zposaep),
												(int) 0).m_41784_()
										.m_128459_("CustomModelData");
								// The stored item's display name is taken as plain text and later
								// compared against the default empty-lantern name to decide
								// whether to carry it over.
								name = new Object() {
                                    public ItemStack getItemStack(LevelAccessor world, BlockPos pos, int slotid) {
										AtomicReference<ItemStack> result = new AtomicReference<>(ItemStack.f_41583_);
										BlockEntity _blockEntity = world.m_7702_(pos);
										if (_blockEntity != null) {
											_blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
												result.set(capability.getStackInSlot(slotid).m_41777_());
											});
										}
										return result.get();
									}}.getItemStack(world, BlockPos.m_274561_(xposaep, yposaep, zposaep),
												(int) 0).m_41611_().getString();
								// Created here but only filled with data and placed into the block
								// when the server path runs.
								warping_lantern = new ItemStack(AncientForgemasteryModItems.WARPING_LANTERN.get());
								// The particles, teleport, block swap, cooldowns, item use, sounds
								// and advancement all happen only on the server. The client skips
								// straight to resetting fall distance and returning SUCCESS.
								if (!world.m_5776_()) {
									// This burst is spawned at the starting position, because it
									// runs before the move.
									if (world instanceof ServerLevel _level)
										_level.m_8767_(ParticleTypes.f_123760_, entity.m_20185_(), entity.m_20186_(),
												entity.m_20189_(), 30, entity.m_20205_() / 3, entity.m_20206_() / 3,
												entity.m_20205_() / 3, 0);
									Entity _ent = entity;
									// Places the user centred on the block above the lantern.
									// Server players also have their connection moved, so the
									// client's position matches.
									_ent.m_6021_((xposaep + 0.5), (yposaep + 1), (zposaep + 0.5));
									if (_ent instanceof ServerPlayer _serverPlayer)
										_serverPlayer.f_8906_.m_9774_((xposaep + 0.5), (yposaep + 1), (zposaep + 0.5),
												_ent.m_146908_(), _ent.m_146909_());
									// Spawned after the teleport, so these particles appear at the
									// destination, a third of the user's height above the feet.
									if (world instanceof ServerLevel _level)
										_level.m_8767_(ParticleTypes.f_123789_, entity.m_20185_(),
												(entity.m_20186_() + entity.m_20206_() / 3), entity.m_20189_(), 30,
												entity.m_20205_() / 2, entity.m_20206_() / 2, entity.m_20205_() / 2, 0.01);
                                    // Replace the block and reattach its block entity
                                    {
                                        BlockPos pos = BlockPos.m_274561_(xposaep, yposaep, zposaep);
                                        BlockState newState = AncientForgemasteryModBlocks.WARPING_LANTERN_BLOCK.get().m_49966_();
                                        BlockState oldState = world.m_8055_(pos);
                                        // Copy properties
                                        for (Map.Entry<Property<?>, Comparable<?>> entry : oldState.m_61148_().entrySet()) {
                                            // Properties are matched by name, because the old and
                                            // new blocks are different blocks. A value the new
                                            // property rejects throws and is ignored, which leaves
                                            // that property at its default.
                                            Property<?> property = newState.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
                                            if (property != null && newState.m_61143_(property) != null) {
                                                try {
                                                    newState = newState.m_61124_((Property) property, (Comparable) entry.getValue());
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                        BlockEntity blockEntity = world.m_7702_(pos);
                                        CompoundTag savedTag = null;
                                        // Save and remove the existing block entity
                                        if (blockEntity != null) {
                                            // The data is saved and the old block entity marked
                                            // removed before the block is set. This lets the
                                            // lantern's stored contents be loaded into the block
                                            // entity created for the new block.
                                            savedTag = blockEntity.m_187480_();
                                            blockEntity.m_7651_();
                                        }
                                        // Update block
                                        world.m_7731_(pos, newState, 3);
                                        // Restore the block entity
                                        if (savedTag != null) {
                                            // Looks up the block entity that now exists for the
                                            // new block and loads the saved data into it. If there
                                            // is none, or loading throws, the saved data is
                                            // dropped.
                                            blockEntity = world.m_7702_(pos);
                                            if (blockEntity != null) {
                                                try {
                                                    blockEntity.m_142466_(savedTag);
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                    }
									// Writes the level and model data read before the swap into
									// the new lantern item, so they survive the change from empty
									// to lit.
									warping_lantern.m_41784_().m_128347_("af:lvl", lvl);
									warping_lantern.m_41784_().m_128347_("CustomModelData", mode);
									// A name is applied only when it differs from the default
									// empty-lantern name, and the first and last characters of the
									// stored text are dropped before applying it.
									if (!name.equals(new ItemStack(AncientForgemasteryModItems.EMPTY_WARPING_LANTERN.get()).m_41611_().getString())) {
										warping_lantern.m_41714_(Component.m_237113_(name.substring(1, name.length() - 1)));
									}
									{
										// Overwrites slot 0 of the new block entity, replacing
										// whatever was restored from the saved data. A handler
										// that is not modifiable leaves the slot unchanged.
										BlockEntity _blockEntity = world.m_7702_(BlockPos.m_274561_(xposaep, yposaep, zposaep));
										if (_blockEntity != null) {
											final int _sltid = (int) 0;
											// The inserted copy is forced to a count of one.
											final ItemStack _setstack = warping_lantern.m_41777_();
											_setstack.m_41764_((int) 1);
											_blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
												if (capability instanceof IItemHandlerModifiable _modHandlerEntity) {
													_modHandlerEntity.setStackInSlot(_sltid, _setstack);
												}
											});
										}
									}
									// Both pearl kinds get the same 30-tick cooldown, so using one
									// also blocks the other.
									if (entity instanceof Player _player)
										_player.m_36335_().m_41524_(AncientForgemasteryModItems.ANCHORED_ENDER_PEARL.get(), (int) 30);
									if (entity instanceof Player _player)
										_player.m_36335_().m_41524_(AncientForgemasteryModItems.WARPED_ENDER_PEARL.get(), (int) 30);
									// The pearl is consumed unless the user is in creative mode.
									// On the server the mode comes from the player's game-mode
									// manager and on the client from the connection's player info.
									// Any other entity counts as not creative.
									if (!new Object() {
										public boolean checkGamemode(Entity _ent) {
											if (_ent instanceof ServerPlayer _serverPlayer) {
												return _serverPlayer.f_8941_.m_9290_() == GameType.CREATIVE;
											} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
												return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
														&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId())
																.m_105325_() == GameType.CREATIVE;
											}
											return false;
										}
									}.checkGamemode(entity)) {
										itemstack.m_41774_(1);
									}
									// One sound plays at the departure point passed in as x, y, z
									// and another at the arrival point. On the server it is played
									// with no excluded player, and on the client it is played
									// locally.
									if (world instanceof Level _level2) {
										if (!_level2.m_5776_()) {
											_level2.m_5594_(null, BlockPos.m_274561_(x, y, z),
													ForgeRegistries.SOUND_EVENTS
															.getValue(new ResourceLocation("entity.illusioner.mirror_move")),
													SoundSource.PLAYERS, (float) 1.0, (float) 1.0);
										} else {
											_level2.m_7785_(x, y, z,
													ForgeRegistries.SOUND_EVENTS
															.getValue(new ResourceLocation("entity.illusioner.mirror_move")),
													SoundSource.PLAYERS, (float) 1.0, (float) 1.0, false);
										}
									}
									if (world instanceof Level _level3) {
										if (!_level3.m_5776_()) {
											_level3.m_5594_(null, BlockPos.m_274561_((xposaep + 0.5), (yposaep + 1), (zposaep + 0.5)),
													ForgeRegistries.SOUND_EVENTS
															.getValue(new ResourceLocation("entity.illusioner.mirror_move")),
													SoundSource.PLAYERS, (float) 1, (float) 1);
										} else {
											_level3.m_7785_((xposaep + 0.5), (yposaep + 1), (zposaep + 0.5),
													ForgeRegistries.SOUND_EVENTS
															.getValue(new ResourceLocation("entity.illusioner.mirror_move")),
													SoundSource.PLAYERS, (float) 1, (float) 1, false);
										}
									}
									// The empty first branch covers a player who has already
									// completed the advancement. Otherwise a server player is
									// given every remaining criterion, which completes it.
									if ((entity instanceof ServerPlayer _plr0 && _plr0.m_9236_() instanceof ServerLevel
											&& _plr0.m_8960_().m_135996_(_plr0.f_8924_.m_129889_()
													.m_136041_(new ResourceLocation("ancient_forgemastery:use_anchored_ender_pearl")))
													.m_8193_())) {
									} else {
										if (entity instanceof ServerPlayer _player) {
											Advancement _adv = _player.f_8924_.m_129889_()
													.m_136041_(new ResourceLocation("ancient_forgemastery:use_anchored_ender_pearl"));
											AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
											if (!_ap.m_8193_()) {
												for (String _criterion : _ap.m_8219_())
													_player.m_8960_().m_135988_(_adv, _criterion);
											}
										}
									}
								}
								// Clearing fall distance keeps a fall built up before the teleport
								// from causing damage at the destination.
								entity.f_19789_ = 0;
								return InteractionResult.SUCCESS;
							}
							// Reached only when a block above the lantern occludes. Like the other
							// failure messages, it is translated, shown on the action bar and sent
							// only from the server.
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("interaction.warping_lantern.position.not_valid").getString()), true);
						} else if (world.m_8055_(BlockPos.m_274561_(xposaep, yposaep, zposaep)).m_60734_() == AncientForgemasteryModBlocks.WARPING_LANTERN_BLOCK
								.get()) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("interaction.warping_lantern.item.not_empty").getString()), true);
						} else {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("interaction.warping_lantern.item.not_found").getString()), true);
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_(Component.m_237115_("interaction.warping_lantern.position.not_found").getString()), true);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_(Component.m_237115_("interaction.warping_lantern.dimension.not_found").getString()), true);
				}
			} else if ((itemstack.m_41720_() == AncientForgemasteryModItems.WARPED_ENDER_PEARL.get()) == true) {
				// The warped pearl uses the same dimension and range checks. Here the lantern may
				// be empty or lit and is never replaced, nothing is written to its slot, and no
				// advancement is granted.
				if (itemstack.m_41784_().m_128461_("af:dimensionID").equals((entity.m_9236_() instanceof Level _lvl
						? _lvl.m_46472_().m_135782_().toString()
						: ""))) {
					if (Math.pow(entity.m_20185_() - xposaep, 2) + Math.pow(entity.m_20186_() - yposaep, 2)
							+ Math.pow(entity.m_20189_() - zposaep, 2) <= Math.pow(teleportRange, 2)) {
						// Any block other than the two lantern blocks gives the not-found message.
						if (!(world.m_8055_(BlockPos.m_274561_(xposaep, yposaep, zposaep)).m_60734_() == AncientForgemasteryModBlocks.EMPTY_WARPING_LANTERN_BLOCK
								.get()
								|| (world.m_8055_(BlockPos.m_274561_(xposaep, yposaep, zposaep)).m_60734_() == AncientForgemasteryModBlocks.WARPING_LANTERN_BLOCK
										.get()))) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("interaction.warping_lantern.item.not_found").getString()), true);
						} else {
							if (!(world.m_8055_(BlockPos.m_274561_(xposaep + 0.5, yposaep + 1, zposaep + 0.5)).m_60815_()
									|| world.m_8055_(BlockPos.m_274561_(xposaep + 0.5, yposaep + 2, zposaep + 0.5)).m_60815_())) {
								if (!world.m_5776_()) {
									if (world instanceof ServerLevel _level)
										_level.m_8767_(ParticleTypes.f_123760_, entity.m_20185_(), entity.m_20186_(),
												entity.m_20189_(), 30, entity.m_20205_() / 3, entity.m_20206_() / 3,
												entity.m_20205_() / 3, 0);
									Entity _ent = entity;
									_ent.m_6021_((xposaep + 0.5), (yposaep + 1), (zposaep + 0.5));
									if (_ent instanceof ServerPlayer _serverPlayer)
										_serverPlayer.f_8906_.m_9774_((xposaep + 0.5), (yposaep + 1), (zposaep + 0.5),
												_ent.m_146908_(), _ent.m_146909_());
									if (world instanceof ServerLevel _level)
										_level.m_8767_(ParticleTypes.f_123789_, entity.m_20185_(),
												(entity.m_20186_() + entity.m_20206_() / 3), entity.m_20189_(), 30,
												entity.m_20205_() / 2, entity.m_20206_() / 2, entity.m_20205_() / 2, 0.01);
									// Unlike the anchored path, the cooldowns follow the teleport
									// directly, with no block swap in between.
									if (entity instanceof Player _player)
										_player.m_36335_().m_41524_(AncientForgemasteryModItems.ANCHORED_ENDER_PEARL.get(), (int) 30);
									if (entity instanceof Player _player)
										_player.m_36335_().m_41524_(AncientForgemasteryModItems.WARPED_ENDER_PEARL.get(), (int) 30);
									if (!new Object() {
										public boolean checkGamemode(Entity _ent) {
											if (_ent instanceof ServerPlayer _serverPlayer) {
												return _serverPlayer.f_8941_.m_9290_() == GameType.CREATIVE;
											} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
												return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
														&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId())
																.m_105325_() == GameType.CREATIVE;
											}
											return false;
										}
									}.checkGamemode(entity)) {
										itemstack.m_41774_(1);
									}
									if (world instanceof Level _level2) {
										if (!_level2.m_5776_()) {
											_level2.m_5594_(null, BlockPos.m_274561_(x, y, z),
													ForgeRegistries.SOUND_EVENTS
															.getValue(new ResourceLocation("entity.illusioner.mirror_move")),
													SoundSource.PLAYERS, (float) 1.0, (float) 1.0);
										} else {
											_level2.m_7785_(x, y, z,
													ForgeRegistries.SOUND_EVENTS
															.getValue(new ResourceLocation("entity.illusioner.mirror_move")),
													SoundSource.PLAYERS, (float) 1.0, (float) 1.0, false);
										}
									}
									if (world instanceof Level _level3) {
										if (!_level3.m_5776_()) {
											_level3.m_5594_(null, BlockPos.m_274561_((xposaep + 0.5), (yposaep + 1), (zposaep + 0.5)),
													ForgeRegistries.SOUND_EVENTS
															.getValue(new ResourceLocation("entity.illusioner.mirror_move")),
													SoundSource.PLAYERS, (float) 1, (float) 1);
										} else {
											_level3.m_7785_((xposaep + 0.5), (yposaep + 1), (zposaep + 0.5),
													ForgeRegistries.SOUND_EVENTS
															.getValue(new ResourceLocation("entity.illusioner.mirror_move")),
													SoundSource.PLAYERS, (float) 1, (float) 1, false);
										}
									}
								}
								// As in the anchored path, SUCCESS is returned on both sides once
								// the position checks pass.
								entity.f_19789_ = 0;
								return InteractionResult.SUCCESS;
							}
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("interaction.warping_lantern.position.not_valid").getString()), true);
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_(Component.m_237115_("interaction.warping_lantern.position.not_found").getString()), true);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_(Component.m_237115_("interaction.warping_lantern.dimension.not_found").getString()), true);
				}
			}
		}
		// Reached by untracked stacks, by items that are neither pearl, and by every failed check.
		return InteractionResult.PASS;
	}
}
