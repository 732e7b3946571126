/*
 * Handles a sneaking player's right-click on an entity with an anchored or warped ender pearl by
 * teleporting that entity to the lantern position stored in the pearl's tag. execute first checks
 * the held pearl, its cooldown and its tracked flag, then looks for a linked Wardlet or Wardling
 * that blocks the warp. Without a blocker it checks the dimension, range, lantern block and
 * headroom before moving the target. The anchored pearl also turns the empty lantern block into a
 * filled one and writes a new lantern item into its slot 0, while the warped pearl leaves the
 * block as it is. When the opening checks pass, the interaction event is cancelled or denied.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

import net.mcreator.ancientforgemastery.entity.WardletEntity;
import net.mcreator.ancientforgemastery.entity.WardlingEntity;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModBlocks;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registered on the Forge event bus, so the static onRightClickEntity method below is called for
 * every player-entity interaction.
 */
@Mod.EventBusSubscriber
public class WLBonusTargetProcedure {
	@SubscribeEvent
	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		// The entity interact event can fire once per hand; only the hand equal to the player's
		// m_7655_() result goes on, so one click runs the procedure once.
		if (event.getHand() != event.getEntity().m_7655_())
			return;
		execute(event, event.getLevel(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), event.getTarget(), event.getEntity());
	}

	/**
	 * Entry point for callers that have no event; passing null means the cancel step at the end is
	 * skipped.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		execute(null, world, x, y, z, entity, sourceentity);
	}

	/**
	 * x, y, z are used only as the place of the first teleport sound; every other position comes
	 * from the target, the guardians or the pearl's stored coordinates.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// Scratch values for the lantern's level, model mode and name, the stored coordinates and
		// the range, which are filled in only along the successful anchored-pearl path.
		String name = "";
		ItemStack warping_lantern = ItemStack.f_41583_;
		boolean wardlet_found = false;
		double mode = 0;
		double yposaep = 0;
		double lvl = 0;
		double zposaep = 0;
		double xposaep = 0;
		double teleportRange = 0;
		// Runs only on the server side, only while the source is sneaking and holds one of the two
		// pearls in hand, only if that pearl item is not on the player's cooldown, and only if the
		// pearl's tag has af:warpingLanternTracked set to true; non-living sources read as an
		// empty stack and fail.
		if ((!world.m_5776_() && sourceentity.m_6144_() && ((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.ANCHORED_ENDER_PEARL.get()
				|| (sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.WARPED_ENDER_PEARL.get())
				&& (!(sourceentity instanceof Player _plrCldCheck) || !_plrCldCheck.m_36335_().m_41519_((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41720_()))
				&& (sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41784_().m_128471_("af:warpingLanternTracked") == true)) {
			// A warded target is shielded by its linked Wardlet or Wardling; a Wardling is used up doing so
			if (entity.getPersistentData().m_128471_("af:warded")
					|| (entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).EW_ON_WARDLET
					|| (entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).EW_ON_WARDLING) {
				// Reset before the scan so that only a guardian found in this search can block the
				// warp; if the target is warded but no linked guardian is in range, the flag stays
				// false and the teleport goes on.
				wardlet_found = false;
				Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
				// 64 / 2d inflates a zero-size box by 32 blocks on every side, giving a 64-block
				// cube around the target; sorting by squared distance makes the nearest linked
				// guardian the one that acts.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(64 / 2d), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					// A guardian counts only if its persistent af:wardian string equals the
					// target's string id; once one is found the flag keeps any later match in the
					// list from acting as well.
					if (wardlet_found == false && (entityiterator instanceof WardletEntity || entityiterator instanceof WardlingEntity)
							&& entityiterator.getPersistentData().m_128461_("af:wardian").equals(entity.m_20149_())) {
						wardlet_found = true;
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.attack_impact")), SoundSource.NEUTRAL, 1, 1.5f);
							} else {
								_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.attack_impact")), SoundSource.NEUTRAL, 1, 1.5f, false);
							}
						}
						// The particle effect is run as a server command at permission level 4
						// from a point 0.3 above the guardian, so it works without a player as the
						// command source.
						if (world instanceof ServerLevel _level)
							_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entityiterator.m_20185_(), (entityiterator.m_20186_() + 0.3), entityiterator.m_20189_()),
									Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
									("particle dust_color_transition 0.16 0.87 0.92 1 0.01 0.25 0.31 ~ ~ ~ 0.2 0.2 0.2 0.5 20"));
						// Blocking the warp puts both pearl types on a 300-tick cooldown, ten
						// times the 30 ticks used after a successful teleport.
						if (sourceentity instanceof Player _player) {
							_player.m_36335_().m_41524_(AncientForgemasteryModItems.ANCHORED_ENDER_PEARL.get(), 300);
						}
						if (sourceentity instanceof Player _player) {
							_player.m_36335_().m_41524_(AncientForgemasteryModItems.WARPED_ENDER_PEARL.get(), 300);
						}
						// A Wardling is used up when it blocks; a Wardlet stays in the world.
						if (entityiterator instanceof WardlingEntity) {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("particle.soul_escape")), SoundSource.NEUTRAL, 1, 1);
								} else {
									_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("particle.soul_escape")), SoundSource.NEUTRAL, 1, 1, false);
								}
							}
							// Removal happens only on the server side; the health is then also set
							// to zero on the same object.
							if (!entityiterator.m_9236_().m_5776_())
								entityiterator.m_146870_();
							if (entityiterator instanceof LivingEntity _entity)
								_entity.m_21153_((float) 0);
						}
					}
				}
			}
			// The teleport path runs only when no guardian blocked it, and a guardian itself can
			// never be teleported.
			if (wardlet_found == false) {
				if (!(entity instanceof WardletEntity) && !(entity instanceof WardlingEntity)) {
					// Range scales with the pearl's af:lvl tag; a missing tag reads as 0, so
					// levels 0 and 1 both give 8000, and level 3 gives 3 * 8000 = 24000.
					if ((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") <= 1) {
						teleportRange = 8000;
					} else {
						teleportRange = (sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") * 8000;
					}
					// The stored lantern coordinates come from the pearl's tag; missing tags read
					// as 0.
					xposaep = (sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("af:xpos");
					yposaep = (sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("af:ypos");
					zposaep = (sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("af:zpos");
					// The two pearl types take separate branches: the anchored pearl needs an
					// empty lantern and fills it, while the warped pearl accepts an empty or
					// filled lantern and changes nothing.
					if ((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.ANCHORED_ENDER_PEARL.get()) {
						// The pearl's af:dimensionID string must equal the target level's
						// dimension id string; otherwise the dimension.not_found message is shown.
						if ((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("af:dimensionID")
								.equals((entity.m_9236_() instanceof Level _lvl ? _lvl.m_46472_().m_135782_() : "").toString())) {
							// Squared distances are compared, so no square root is taken; at level
							// 1 a target 9000 blocks from the lantern gives 81,000,000 >
							// 64,000,000 and fails with position.not_found.
							if ((Math.pow((entity.m_20185_() - xposaep), 2) + Math.pow((entity.m_20186_() - yposaep), 2) + Math.pow((entity.m_20189_() - zposaep), 2) <= Math.pow(teleportRange, 2))) {
								// The anchored pearl needs the stored position to still hold the
								// empty lantern block; a filled lantern gives item.not_empty,
								// anything else gives item.not_found.
								if (world.m_8055_(BlockPos.m_274561_(xposaep, yposaep, zposaep)).m_60734_() == AncientForgemasteryModBlocks.EMPTY_WARPING_LANTERN_BLOCK.get()) {
									// Both block positions above the lantern must fail the
									// m_60815_ state check, so the target has two blocks of room
									// where it lands; the +0.5 offsets are floored back to the
									// same block.
									if (!world.m_8055_(BlockPos.m_274561_(xposaep + 0.5, yposaep + 1, zposaep + 0.5)).m_60815_() && !world.m_8055_(BlockPos.m_274561_(xposaep + 0.5, yposaep + 2, zposaep + 0.5)).m_60815_()) {
										// Departure particles are spawned at the target's old
										// position, spread by a third of its width and height.
										if (world instanceof ServerLevel _level)
											_level.m_8767_(ParticleTypes.f_123760_, (entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), 30, (entity.m_20205_() / 3), (entity.m_20206_() / 3), (entity.m_20205_() / 3), 0);
										{
											// The target lands centred on top of the lantern
											// block; a server player also needs its connection
											// told of the move so its client takes the new
											// position.
											Entity _ent = entity;
											_ent.m_6021_((xposaep + 0.5), (yposaep + 1), (zposaep + 0.5));
											if (_ent instanceof ServerPlayer _serverPlayer)
												_serverPlayer.f_8906_.m_9774_((xposaep + 0.5), (yposaep + 1), (zposaep + 0.5), _ent.m_146908_(), _ent.m_146909_());
										}
										// These particles run after the move, so they appear at
										// the arrival point, lifted by a third of the target's
										// height.
										if (world instanceof ServerLevel _level)
											_level.m_8767_(ParticleTypes.f_123789_, (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 3), (entity.m_20189_()), 30, (entity.m_20205_() / 2), (entity.m_20206_() / 2),
													(entity.m_20205_() / 2), 0.01);
										// Reads the level, model mode and name from a copy of the
										// item in the lantern's slot 0 before the block is
										// replaced; with no block entity or no item handler an
										// empty stack is used, so its tags read as 0.
										lvl = new Object() {
											public ItemStack getItemStack(LevelAccessor world, BlockPos pos, int slotid) {
												AtomicReference<ItemStack> retval = new AtomicReference<>(ItemStack.f_41583_);
												BlockEntity blockEntity = world.m_7702_(pos);
												if (blockEntity != null)
													blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(handler -> retval.set(handler.getStackInSlot(slotid).m_41777_()));
												return retval.get();
											}
										}.getItemStack(world, BlockPos.m_274561_(xposaep, yposaep, zposaep), (int) (0)).m_41784_().m_128459_("af:lvl");
										// The slot item's CustomModelData number is carried over
										// unchanged to the new lantern item as its mode.
										mode = new Object() {
											public ItemStack getItemStack(LevelAccessor world, BlockPos pos, int slotid) {
												AtomicReference<ItemStack> retval = new AtomicReference<>(ItemStack.f_41583_);
												BlockEntity blockEntity = world.m_7702_(pos);
												if (blockEntity != null)
													blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(handler -> retval.set(handler.getStackInSlot(slotid).m_41777_()));
												return retval.get();
											}
										}.getItemStack(world, BlockPos.m_274561_(xposaep, yposaep, zposaep), (int) (0)).m_41784_().m_128459_("CustomModelData");
										// The slot item's name string is kept so a custom name can
										// be passed on to the new lantern item below.
										name = new Object() {
											public ItemStack getItemStack(LevelAccessor world, BlockPos pos, int slotid) {
												AtomicReference<ItemStack> retval = new AtomicReference<>(ItemStack.f_41583_);
												BlockEntity blockEntity = world.m_7702_(pos);
												if (blockEntity != null)
													blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(handler -> retval.set(handler.getStackInSlot(slotid).m_41777_()));
												return retval.get();
											}
										}.getItemStack(world, BlockPos.m_274561_(xposaep, yposaep, zposaep), (int) (0)).m_41611_().getString();
										// Swap the empty lantern block for a filled one, keeping its properties and block entity data
										{
											// Starts from the filled block's default state, then
											// copies each property of the old state that the new
											// block also has, matched by property name.
											BlockPos _bp = BlockPos.m_274561_(xposaep, yposaep, zposaep);
											BlockState _bs = AncientForgemasteryModBlocks.WARPING_LANTERN_BLOCK.get().m_49966_();
											BlockState _bso = world.m_8055_(_bp);
											// Values the new property does not accept throw, and
											// are skipped, so that property keeps its default.
											for (java.util.Map.Entry<Property<?>, Comparable<?>> entry : _bso.m_61148_().entrySet()) {
												Property property = _bs.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
												if (property != null && _bs.m_61143_(property) != null)
													try {
														_bs = _bs.m_61124_(property, (Comparable) entry.getValue());
													} catch (Exception e) {
													}
											}
											// The old block entity's data is saved and it is
											// marked removed before the block is set, then the
											// saved data is loaded into the new block entity so
											// the lantern's stored contents survive the swap.
											BlockEntity _be = world.m_7702_(_bp);
											CompoundTag _bnbt = null;
											if (_be != null) {
												_bnbt = _be.m_187480_();
												_be.m_7651_();
											}
											// Flag 3 both updates neighbours and sends the change
											// to clients.
											world.m_7731_(_bp, _bs, 3);
											if (_bnbt != null) {
												_be = world.m_7702_(_bp);
												if (_be != null)
													try {
														_be.m_142466_(_bnbt);
													} catch (Exception ignored) {
													}
											}
										}
										// The new lantern item carries the level and mode read
										// from the old slot item.
										warping_lantern = new ItemStack(AncientForgemasteryModItems.WARPING_LANTERN.get());
										warping_lantern.m_41784_().m_128347_("af:lvl", lvl);
										warping_lantern.m_41784_().m_128347_("CustomModelData", mode);
										// A rename happens only when the name differs from a fresh
										// empty lantern's name; the first and last characters are
										// cut off, so a name string "[Home]" becomes "Home".
										if (!name.equals(new ItemStack(AncientForgemasteryModItems.EMPTY_WARPING_LANTERN.get()).m_41611_().getString()))
											warping_lantern.m_41714_(Component.m_237113_(name.substring(1, name.length() - 1)));
										{
											// One copy of the new lantern item is put into slot 0
											// of the new block entity, but only if its item
											// handler can be modified.
											BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(xposaep, yposaep, zposaep));
											if (_ent != null) {
												int slotIndex = 0;
												ItemStack stack = warping_lantern.m_41777_();
												stack.m_41764_(1);
												_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
													if (capability instanceof IItemHandlerModifiable) {
														((IItemHandlerModifiable) capability).setStackInSlot(0, stack);
													}
												});
											}
										}
										// A successful warp puts both pearl types on a short
										// 30-tick cooldown.
										if (sourceentity instanceof Player _player) {
											_player.m_36335_().m_41524_(AncientForgemasteryModItems.ANCHORED_ENDER_PEARL.get(), 30);
										}
										if (sourceentity instanceof Player _player) {
											_player.m_36335_().m_41524_(AncientForgemasteryModItems.WARPED_ENDER_PEARL.get(), 30);
										}
										// The server reads the player's game mode directly, while
										// a client-side player is looked up in the connection's
										// player list; any other entity counts as not creative.
										if (!new Object() {
											public boolean checkGamemode(Entity _ent) {
												if (_ent instanceof ServerPlayer _serverPlayer) {
													return _serverPlayer.f_8941_.m_9290_() == GameType.CREATIVE;
												} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
													return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
															&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.CREATIVE;
												}
												return false;
											}
										}.checkGamemode(sourceentity)) {
											// Outside creative mode one pearl is taken from the
											// held stack.
											if (sourceentity instanceof LivingEntity _entity)
												_entity.m_21205_().m_41774_(1);
										}
										// The same sound plays once at the event coordinates and
										// once at the landing point above the lantern.
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.illusioner.mirror_move")), SoundSource.PLAYERS, 1, 1);
											} else {
												_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.illusioner.mirror_move")), SoundSource.PLAYERS, 1, 1, false);
											}
										}
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(xposaep + 0.5, yposaep + 1, zposaep + 0.5), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.illusioner.mirror_move")),
														SoundSource.PLAYERS, 1, 1);
											} else {
												_level.m_7785_(xposaep + 0.5, yposaep + 1, zposaep + 0.5, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.illusioner.mirror_move")), SoundSource.PLAYERS,
														1, 1, false);
											}
										}
										// Swings the source's main hand so the use is shown to
										// others.
										if (sourceentity instanceof LivingEntity _entity)
											_entity.m_21011_(InteractionHand.MAIN_HAND, true);
									} else {
										// Each failure message is sent only on the server side and
										// as an action-bar message rather than chat.
										if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Component.m_237113_(Component
													.m_237115_("interaction.warping_lantern.position.not_valid").getString()), (true));
									}
								} else {
									if (world.m_8055_(BlockPos.m_274561_(xposaep, yposaep, zposaep)).m_60734_() == AncientForgemasteryModBlocks.WARPING_LANTERN_BLOCK.get()) {
										if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Component.m_237113_(Component
													.m_237115_("interaction.warping_lantern.item.not_empty").getString()), (true));
									} else {
										if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Component.m_237113_(Component
													.m_237115_("interaction.warping_lantern.item.not_found").getString()), (true));
									}
								}
							} else {
								if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component
											.m_237115_("interaction.warping_lantern.position.not_found").getString()), (true));
							}
						} else {
							if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component
										.m_237115_("interaction.warping_lantern.dimension.not_found").getString()), (true));
						}
					} else if ((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.WARPED_ENDER_PEARL.get()) {
						if ((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("af:dimensionID")
								.equals((entity.m_9236_() instanceof Level _lvl ? _lvl.m_46472_().m_135782_() : "").toString())) {
							if ((Math.pow((entity.m_20185_() - xposaep), 2) + Math.pow((entity.m_20186_() - yposaep), 2) + Math.pow((entity.m_20189_() - zposaep), 2) <= Math.pow(teleportRange, 2))) {
								// Either lantern block is accepted here; any other block at the
								// stored position gives item.not_found.
								if (world.m_8055_(BlockPos.m_274561_(xposaep, yposaep, zposaep)).m_60734_() == AncientForgemasteryModBlocks.EMPTY_WARPING_LANTERN_BLOCK.get()
										|| world.m_8055_(BlockPos.m_274561_(xposaep, yposaep, zposaep)).m_60734_() == AncientForgemasteryModBlocks.WARPING_LANTERN_BLOCK.get()) {
									if (!world.m_8055_(BlockPos.m_274561_(xposaep + 0.5, yposaep + 1, zposaep + 0.5)).m_60815_() && !world.m_8055_(BlockPos.m_274561_(xposaep + 0.5, yposaep + 2, zposaep + 0.5)).m_60815_()) {
										if (world instanceof ServerLevel _level)
											_level.m_8767_(ParticleTypes.f_123760_, (entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), 30, (entity.m_20205_() / 3), (entity.m_20206_() / 3), (entity.m_20205_() / 3), 0);
										{
											Entity _ent = entity;
											_ent.m_6021_((xposaep + 0.5), (yposaep + 1), (zposaep + 0.5));
											if (_ent instanceof ServerPlayer _serverPlayer)
												_serverPlayer.f_8906_.m_9774_((xposaep + 0.5), (yposaep + 1), (zposaep + 0.5), _ent.m_146908_(), _ent.m_146909_());
										}
										if (world instanceof ServerLevel _level)
											_level.m_8767_(ParticleTypes.f_123789_, (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 3), (entity.m_20189_()), 30, (entity.m_20205_() / 2), (entity.m_20206_() / 2),
													(entity.m_20205_() / 2), 0.01);
										// Same 30-tick cooldown for both pearls as after an
										// anchored warp.
										if (sourceentity instanceof Player _player) {
											_player.m_36335_().m_41524_(AncientForgemasteryModItems.ANCHORED_ENDER_PEARL.get(), 30);
										}
										if (sourceentity instanceof Player _player) {
											_player.m_36335_().m_41524_(AncientForgemasteryModItems.WARPED_ENDER_PEARL.get(), 30);
										}
										if (!new Object() {
											public boolean checkGamemode(Entity _ent) {
												if (_ent instanceof ServerPlayer _serverPlayer) {
													return _serverPlayer.f_8941_.m_9290_() == GameType.CREATIVE;
												} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
													return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
															&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.CREATIVE;
												}
												return false;
											}
										}.checkGamemode(sourceentity)) {
											if (sourceentity instanceof LivingEntity _entity)
												_entity.m_21205_().m_41774_(1);
										}
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.illusioner.mirror_move")), SoundSource.PLAYERS, 1, 1);
											} else {
												_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.illusioner.mirror_move")), SoundSource.PLAYERS, 1, 1, false);
											}
										}
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(xposaep + 0.5, yposaep + 1, zposaep + 0.5), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.illusioner.mirror_move")),
														SoundSource.PLAYERS, 1, 1);
											} else {
												_level.m_7785_(xposaep + 0.5, yposaep + 1, zposaep + 0.5, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.illusioner.mirror_move")), SoundSource.PLAYERS,
														1, 1, false);
											}
										}
										if (sourceentity instanceof LivingEntity _entity)
											_entity.m_21011_(InteractionHand.MAIN_HAND, true);
									} else {
										if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Component.m_237113_(Component
													.m_237115_("interaction.warping_lantern.position.not_valid").getString()), (true));
									}
								} else {
									if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(Component.m_237113_(Component
												.m_237115_("interaction.warping_lantern.item.not_found").getString()), (true));
								}
							} else {
								if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component
											.m_237115_("interaction.warping_lantern.position.not_found").getString()), (true));
							}
						} else {
							if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component
										.m_237115_("interaction.warping_lantern.dimension.not_found").getString()), (true));
						}
					}
				} else {
					// Clicking a Wardlet or Wardling itself shows the same blocked effects and
					// 300-tick cooldowns as a guardian shielding a target, and a Wardling clicked
					// this way is also used up.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.attack_impact")), SoundSource.NEUTRAL, 1, 1.5f);
						} else {
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.attack_impact")), SoundSource.NEUTRAL, 1, 1.5f, false);
						}
					}
					if (world instanceof ServerLevel _level)
						_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), (entity.m_20186_() + 0.3), entity.m_20189_()),
								Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
								("particle dust_color_transition 0.16 0.87 0.92 1 0.01 0.25 0.31 ~ ~ ~ 0.2 0.2 0.2 0.5 20"));
					// Both pearls get the long cooldown even though no teleport was tried.
					if (sourceentity instanceof Player _player) {
						_player.m_36335_().m_41524_(AncientForgemasteryModItems.ANCHORED_ENDER_PEARL.get(), 300);
					}
					if (sourceentity instanceof Player _player) {
						_player.m_36335_().m_41524_(AncientForgemasteryModItems.WARPED_ENDER_PEARL.get(), 300);
					}
					// Only a Wardling is removed; a clicked Wardlet stays.
					if (entity instanceof WardlingEntity) {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("particle.soul_escape")), SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("particle.soul_escape")), SoundSource.NEUTRAL, 1, 1, false);
							}
						}
						if (!entity.m_9236_().m_5776_())
							entity.m_146870_();
						if (entity instanceof LivingEntity _entity)
							_entity.m_21153_((float) 0);
					}
				}
			}
			// Reached whenever the opening checks passed, whether the warp worked, failed or was
			// blocked, so the normal interaction is stopped; with no event nothing is done.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		}
	}
}
