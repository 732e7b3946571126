/*
 * Reacts to attacks made by piglins or piglin brutes that hold the ravaging claws in the main hand
 * and have af_ravagingOn set in their persistent data. Forge calls onEntityAttacked for each
 * LivingAttackEvent, which passes the victim, its level and the damage source's m_7639_ entity
 * into the private execute. While the activation stored in af_ravagingTime is at most 400 ticks
 * old, a hit only shows effects: particles sized by af_lastBonusDamage and two sounds. Once that
 * window has passed, a job queued 30 ticks ahead switches the claws off and clears the bonus
 * state.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.UUID;

import javax.annotation.Nullable;

import net.mcreator.ancientforgemastery.AncientForgemasteryMod;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber public class RCPiglinMainProcedure {
	@SubscribeEvent public static void onEntityAttacked(LivingAttackEvent event) {
		if (event != null && event.getEntity() != null) {
			// The attacker comes from the damage source's m_7639_, which may be null; execute then
			// returns at once.
			execute(event, event.getEntity().m_9236_(), event.getEntity(), event.getSource().m_7639_());
		}
	}

	/**
	 * Entry point for callers without an event; the event argument is not read by execute.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double bonus_damage = 0;
		// Nothing happens while world.m_5776_() is true.
		if (!world.m_5776_() && (sourceentity instanceof PiglinBrute || sourceentity instanceof Piglin)) {
			if ((((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41720_() == AncientForgemasteryModItems.RAVAGING_CLAWS.get()
					&& sourceentity.getPersistentData().m_128471_("af_ravagingOn"))) {
				// Within 400 ticks of activation the attack shows the bonus; afterwards the claws are switched off
				if ((((Level) world).m_46467_() - sourceentity.getPersistentData().m_128459_("af_ravagingTime")) <= 400) {
					// At 0 or below the particles are skipped, but both sounds still play.
					bonus_damage = sourceentity.getPersistentData().m_128459_("af_lastBonusDamage");
					// Runs a particle command from a permission-level-4 source placed at the
					// victim's mid-height (y plus half of m_20206_). The spread is m_20205_/4,
					// m_20206_/4, m_20205_/4, formatted with Locale.ROOT so decimals use a point.
					// The count is the rounded bonus clamped to 1..30: a bonus of 7.6 gives 8
					// particles, and 45 gives 30.
					if (bonus_damage > 0 && world instanceof ServerLevel _level)
						_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
										new Vec3(entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_()), Vec2.f_82462_, _level, 4, "",
										Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
								("particle dust_color_transition 0.98 0.81 0.5 1 0.64 0.26 0.05 ~ ~ ~ " + new DecimalFormat("##.## ", DecimalFormatSymbols.getInstance(Locale.ROOT)).format((entity.m_20205_() / 4))
										+ new DecimalFormat("##.## ", DecimalFormatSymbols.getInstance(Locale.ROOT)).format((entity.m_20206_() / 4)) + new DecimalFormat("##.## ", DecimalFormatSymbols.getInstance(Locale.ROOT)).format((entity.m_20205_() / 4)))
										+ ("1 " + new DecimalFormat("##").format(Math.max(1, Math.min(Math.round(bonus_damage), 30)))));
					// The claws' own attack sound plays at pitch 1.5, with a quiet (volume 0.2),
					// low-pitch ravager hurt sound layered under it.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ravaging_claws_attack")), SoundSource.HOSTILE, (float) 1, (float) 1.5);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ravaging_claws_attack")), SoundSource.HOSTILE, (float) 1, (float) 1.5,
									false);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.hurt")), SoundSource.HOSTILE, (float) 0.2, (float) 0.1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.hurt")), SoundSource.HOSTILE, (float) 0.2, (float) 0.1, false);
						}
					}
				} else {
					// The job re-checks af_ravagingOn and clears it first, so several hits queued
					// within the same 30 ticks reset the state only once. An attacker whose
					// m_21223_ is no longer above 0 is left unchanged.
					AncientForgemasteryMod.queueServerWork(30, () -> {
						if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1f) > 0) && sourceentity.getPersistentData().m_128471_("af_ravagingOn")) {
							sourceentity.getPersistentData().m_128379_("af_ravagingOn", false);
							// The held item is checked again because it may have changed during
							// the delay; only claws still held get CustomModelData 0, the hand
							// action and the two sounds.
							if ((((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41720_() == AncientForgemasteryModItems.RAVAGING_CLAWS.get())) {
								(((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_))).m_41784_().m_128347_("CustomModelData", 0);
								if (sourceentity instanceof LivingEntity _entity) {
									_entity.m_21011_(InteractionHand.MAIN_HAND, true);
								}
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.stunned")), SoundSource.HOSTILE, (float) 1, (float) 1);
									} else {
										_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.stunned")), SoundSource.HOSTILE, (float) 1, (float) 1, false);
									}
								}
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ravaging_claws_unsheathe")), SoundSource.HOSTILE, (float) 1,
												(float) 0.8);
									} else {
										_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ravaging_claws_unsheathe")), SoundSource.HOSTILE, (float) 1,
												(float) 0.8, false);
									}
								}
							}
							// This is the same UUID that RCVisualProcedure gives its
							// BonusAttackDamage modifier; the modifier is removed only if one with
							// this id is present.
							UUID BONUS_ID = UUID.fromString("35c43f73-d121-415a-a456-12bf58038630");
							if (sourceentity != null && !sourceentity.m_9236_().m_5776_() && sourceentity instanceof LivingEntity) {
								AttributeInstance inst = ((LivingEntity) sourceentity).m_21051_(Attributes.f_22281_);
								if (inst != null && inst.m_22111_(BONUS_ID) != null)
									inst.m_22120_(BONUS_ID);
							}
							sourceentity.getPersistentData().m_128347_("af_lastBonusDamage", 0);
							sourceentity.getPersistentData().m_128347_("af_newBonusDamage", 0);
							// Backdating af_ravagingTime by 400 ticks puts the entity outside the
							// window from the next tick. With game time 10000 the stored value is
							// 9600, so a hit at 10001 gives 401, which is above 400.
							sourceentity.getPersistentData().m_128347_("af_ravagingTime", ((Level) world).m_46467_() - 400);
						}
					});
				}
			}
		}
	}
}
