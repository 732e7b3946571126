/*
 * Applies the elixir of vitality on the server. For each whole level stored under "af:lvl" on the
 * stack, it queues one delayed task. Tasks are 30 apart while the entity's EOVHearts total,
 * counted as the summed modifier amount divided by 2, is at most the cap minus one. Each of those
 * tasks adds a +2 EOVHearts modifier, deals 2 damage, plays a heartbeat and, outside creative
 * mode, spawns particles. Once the count passes that limit, tasks apply two effects and grant the
 * limit advancement instead. Finally it queues the consume advancement and calls m_36335_ for the
 * elixir item over the same span.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Set;
import java.util.UUID;

import net.mcreator.ancientforgemastery.AFCommands;
import net.mcreator.ancientforgemastery.AncientForgemasteryMod;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class EOVMainProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		double hp = 0;
		double timer = 0;
		double hearts = 0;
		double maxhearts = 0;
		// Everything below is skipped when world.m_5776_() is true.
		if (!world.m_5776_()) {
			// A missing or non-positive level is stored back as 1, so the loop below always makes
			// at least one pass.
			if (itemstack.m_41784_().m_128459_("af:lvl") <= 0) {
				itemstack.m_41784_().m_128347_("af:lvl", 1);
			}
			hp = itemstack.m_41784_().m_128459_("af:lvl");
			// Retrieve the EOV_HEARTS_CAP value
			int EOV_HEARTS_CAP = 20;
			// The cap stays 20 unless this is a ServerLevel and AFCommands.ELIXIR_HEARTS_CAP is
			// set, in which case the level's value for that key replaces it.
			if (world instanceof ServerLevel _level) {
				if (AFCommands.ELIXIR_HEARTS_CAP != null) {
					EOV_HEARTS_CAP = _level.m_46469_().m_46215_(AFCommands.ELIXIR_HEARTS_CAP);
				}
			}

			maxhearts = EOV_HEARTS_CAP;
			AttributeInstance modifier_entity_base_overrank;
			double sum_entity_base_overrank = 0;
			if (entity instanceof LivingEntity _entGetArmor5)
				modifier_entity_base_overrank = _entGetArmor5.m_21051_(Attributes.f_22276_);
			else
				modifier_entity_base_overrank = null;
			// Only ADDITION modifiers named "EOVHearts" are summed; other operations are ignored.
			// A non-living entity yields an empty set and so starts with 0 hearts.
			for (AttributeModifier modifier : (modifier_entity_base_overrank != null ? modifier_entity_base_overrank.m_22122_() : Set.<AttributeModifier>of())) {
				if (modifier != null) {
					if (("EOVHearts").equals(modifier.m_22214_())) {
						if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION)
							sum_entity_base_overrank = sum_entity_base_overrank + modifier.m_22218_();
					}
				}
			}
			// Each added modifier is worth 2, so a sum of 36 gives 18 hearts.
			hearts = sum_entity_base_overrank / 2.0;
			timer = 30;
			// One heart per level every 30 ticks until the cap is reached; past the cap the entity is punished instead
			for (int index0 = 0; index0 < (int) (hp); index0++) {
				if (hearts <= maxhearts - 1) {
					{
						// The delay is fixed at queue time, so each task runs 30 after the one
						// before.
						final int _taskFinalTimer = (int) timer;
						final LevelAccessor _taskFinalWorld = world;
						final Entity _taskFinalEntity = entity;
						AncientForgemasteryMod.queueServerWork(_taskFinalTimer, () -> {
							// The entity is rechecked when the task runs; a non-living entity
							// reads -1 and does nothing.
							if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 0) {
								if (_taskFinalEntity instanceof LivingEntity _entity) {
									AttributeInstance attribute = _entity.m_21051_(Attributes.f_22276_);
									if (attribute != null) {
										// A fresh random UUID per task lets every added modifier
										// coexist, and each one is counted by the summing loop on
										// the next use.
										UUID uuid = UUID.randomUUID();
										double amount = 2;
										attribute.m_22125_(new AttributeModifier(uuid, "EOVHearts", amount, AttributeModifier.Operation.ADDITION));
									}
								}
								_taskFinalEntity.m_6469_(new DamageSource(_taskFinalWorld.m_9598_().m_175515_(Registries.f_268580_)
										.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("ancient_forgemastery:elixir_of_vitality_attack")))), (float) 2);
								if (_taskFinalWorld instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(_taskFinalEntity.m_20185_(), _taskFinalEntity.m_20186_(), _taskFinalEntity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.heartbeat")),
												SoundSource.PLAYERS, (float) 1, (float) 1);
									} else {
										_level.m_7785_(_taskFinalEntity.m_20185_(), _taskFinalEntity.m_20186_(), _taskFinalEntity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.warden.heartbeat")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
									}
								}
								// Particles are skipped for creative players. The server side
								// reads the ServerPlayer's game mode; the client side looks up the
								// player's entry through Minecraft.m_91087_().
								if (!new Object() {
									public boolean checkGamemode(Entity _ent) {
										if (_ent instanceof ServerPlayer _serverPlayer)
											return _serverPlayer.f_8941_.m_9290_() == GameType.CREATIVE;
										else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player)
											return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
													&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.CREATIVE;
										return false;
									}
								}.checkGamemode(_taskFinalEntity)) {
									if (_taskFinalWorld instanceof ServerLevel _level)
										_level.m_8767_(ParticleTypes.f_123762_, _taskFinalEntity.m_20185_(), _taskFinalEntity.m_20186_() + (_taskFinalEntity.m_20206_() * 2 / 3f), _taskFinalEntity.m_20189_(), 30,
												0.2, 0.2, 0.2, 0.03);
								}
							}
						});
					}
					// Hearts rise per queued task, not per applied one, so a task that later finds
					// the entity dead still counted toward the cap.
					timer += 30;
					hearts += 1;
				} else {
					{
						// Timer is not advanced in this branch, so every over-cap pass queues at
						// the same delay.
						final int _taskFinalTimer = (int) timer;
						final Entity _taskFinalEntity = entity;
						final ItemStack _taskFinalItemstack = itemstack;
						AncientForgemasteryMod.queueServerWork(_taskFinalTimer, () -> {
							if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 0) {
								// Duration is 20 times the level read when the task runs, not when
								// it was queued; the amplifier is 2.
								if (_taskFinalEntity instanceof LivingEntity _livingEntity && !_livingEntity.m_9236_().m_5776_())
									_livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, (int) (20 * (_taskFinalItemstack.m_41784_().m_128459_("af:lvl"))), 2, false, false));
								if (_taskFinalEntity instanceof LivingEntity _livingEntity && !_livingEntity.m_9236_().m_5776_())
									_livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, (int) (20 * (_taskFinalItemstack.m_41784_().m_128459_("af:lvl"))), 2, false, false));
								// Passes only for a ServerPlayer whose limit advancement is not
								// yet done, or whose level is not a ServerLevel. Each remaining
								// criterion is then awarded.
								if ((!(_taskFinalEntity instanceof ServerPlayer _player) || !(_player.m_9236_() instanceof ServerLevel)
										|| !_player.m_8960_().m_135996_(_player.f_8924_.m_129889_().m_136041_(new ResourceLocation("ancient_forgemastery:limit_elixir_of_vitality"))).m_8193_())
										&& _taskFinalEntity instanceof ServerPlayer _player1) {
									AdvancementProgress _ap = _player1.m_8960_().m_135996_(_player1.f_8924_.m_129889_().m_136041_(new ResourceLocation("ancient_forgemastery:limit_elixir_of_vitality")));
									if (!_ap.m_8193_()) {
										for (String criteria : _ap.m_8219_())
											_player1.m_8960_().m_135988_(_player1.f_8924_.m_129889_().m_136041_(new ResourceLocation("ancient_forgemastery:limit_elixir_of_vitality")), criteria);
									}
								}
							}
						});
					}
				}
			}
			// Needs hearts above 0. With a cap of 0, hearts stays 0, so every pass goes over-cap
			// and no consume advancement is queued.
			if ((!(entity instanceof ServerPlayer _plr) || !(_plr.m_9236_() instanceof ServerLevel)
					|| !_plr.m_8960_().m_135996_(_plr.f_8924_.m_129889_().m_136041_(new ResourceLocation("ancient_forgemastery:consume_elixir_of_vitality"))).m_8193_())
					&& hearts > 0) {
				{
					// Level 3 gives 90, matching the last heart task above; the product is taken
					// before truncation, so level 2.5 gives 75.
					final int _taskFinalTimer = (int) (hp * 30);
					final Entity _taskFinalEntity = entity;
					AncientForgemasteryMod.queueServerWork(_taskFinalTimer, () -> {
						if (_taskFinalEntity instanceof ServerPlayer _player) {
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_player.f_8924_.m_129889_().m_136041_(new ResourceLocation("ancient_forgemastery:consume_elixir_of_vitality")));
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_player.f_8924_.m_129889_().m_136041_(new ResourceLocation("ancient_forgemastery:consume_elixir_of_vitality")), criteria);
							}
						}
					});
				}
			}
			// Uses the same hp*30 span as the advancement delay.
			if (entity instanceof Player _plr3)
				_plr3.m_36335_().m_41524_(AncientForgemasteryModItems.ELIXIR_OF_VITALITY.get(), (int) ((hp) * 30));
		}
	}
}
