/*
 * Listens for living-entity deaths and turns one into survival when several conditions hold. The
 * world must be server-side, the entity a player wearing the howling helmet, the helmet item off
 * cooldown, HH_ON false, and the killing damage none of the four listed types. When all hold, it
 * writes a level-scaled duration and cooldown to the player capability and to the helmet tag,
 * flags the state on, sets health to 2, and applies the howling instinct effect. It then spawns
 * break particles, plays two sounds and cancels the event.
 */
package net.mcreator.ancientforgemastery.procedures;

import javax.annotation.Nullable;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModMobEffects;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModParticleTypes;
import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class HHMainOnProcedure {
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		// The level and coordinates all come from the dying entity, so x, y and z below are its
		// position at death.
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getSource(), event.getEntity());
		}
	}

	/**
	 * Passes a null event, so the same checks and effects run but the final cancel step is
	 * skipped.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, DamageSource damagesource, Entity entity) {
		execute(null, world, x, y, z, damagesource, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, DamageSource damagesource, Entity entity) {
		if (damagesource == null || entity == null)
			return;
		// range, angle and posX are used only for the particle position computed after the effect
		// is applied.
		double range = 0;
		double angle = 0;
		double posX = 0;
		// A player wearing the helmet off cooldown survives the death and enters the howling instinct state
		if (!world.m_5776_() && entity instanceof Player && (entity instanceof LivingEntity _livEnt6 ? _livEnt6.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.HOWLING_HELMET.get() && !((entity instanceof Player _plr33 && _plr33.m_36335_().m_41519_((entity instanceof LivingEntity _livEnt31 ? _livEnt31.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_())) || (entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).HH_ON
				|| damagesource.m_276093_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("ancient_forgemastery:howling_instinct_attack"))) || damagesource.m_276093_(DamageTypes.f_286979_) || damagesource.m_276093_(DamageTypes.f_268724_)
				|| damagesource.m_276093_(DamageTypes.f_286973_))) {
			// Levels of 1 or less share fixed values. Level 1 matches the formula in the else
			// branch (1*80+80 = 160, 1800-200 = 1600). Level 0 would otherwise get 80 and 1800, so
			// this branch sets its floor.
			if ((entity instanceof LivingEntity _livEnt71 ? _livEnt71.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") <= 1) {
				{
					double _setval = 160;
					// Every capability write goes through ifPresent and syncs immediately; if the
					// capability is absent, the write is silently skipped.
					entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.HH_DURATION = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					double _setval = 1600;
					entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.HH_COOLDOWN = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				(entity instanceof LivingEntity _livEnt11 ? _livEnt11.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128347_("af_howlingDuration", 160);
			} else {
				{
					// Duration grows by 80 per level: level 2 gives 240 and level 4 gives 400. It
					// later becomes the effect length.
					double _setval = (entity instanceof LivingEntity _livEnt14 ? _livEnt14.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") * 80 + 80;
					entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.HH_DURATION = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// Cooldown shrinks by 200 per level: level 2 gives 1400 and level 4 gives
					// 1000.
					double _setval = 1800 - (entity instanceof LivingEntity _livEnt26 ? _livEnt26.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") * 200;
					entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.HH_COOLDOWN = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				(entity instanceof LivingEntity _livEnt27 ? _livEnt27.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128347_("af_howlingDuration", (entity instanceof LivingEntity _livEnt29 ? _livEnt29.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") * 80 + 80);
			}
			{
				// While HH_ON stays true, the outer condition fails, so another death cannot
				// trigger this block again.
				boolean _setval = true;
				entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.HH_ON = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			(entity instanceof LivingEntity _livEnt33 ? _livEnt33.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128347_("CustomModelData", 1);
			(entity instanceof LivingEntity _livEnt35 ? _livEnt35.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128347_("af_howlingState", 1);
			(entity instanceof LivingEntity _livEnt37 ? _livEnt37.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128347_("af_lastHowlingState", 1);
			(entity instanceof LivingEntity _livEnt39 ? _livEnt39.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128347_("af_setParticleDelay", 3);
			// Health is forced to 2 before the event is cancelled below, so the entity comes out
			// of the death with that amount.
			if (entity instanceof LivingEntity _livEnt41) {
				_livEnt41.m_21153_(2);
			}
			// Reads back the HH_DURATION just written. If the capability is missing, the value
			// comes from a fresh default PlayerVariables instead.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(AncientForgemasteryModMobEffects.HOWLING_INSTINCT.get(), (int) (entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).HH_DURATION, 0, false, false));
			// Compares current height to standing height. At half or more, posX and angle are 0
			// and the particles sit straight above the head. Below half, posX 1 offsets them
			// horizontally, and pitch tilts them only while the entity is off the ground or in a
			// fluid.
			if (entity.m_20206_() / entity.m_6972_(Pose.STANDING).f_20378_ >= 0.5) {
				angle = 0;
				posX = 0;
			} else {
				posX = 1;
				if (!entity.m_20096_() || entity.isInFluidType()) {
					angle = Math.toRadians((entity.m_146909_()));
				} else {
					angle = 0;
				}
			}
			// Offset distance is standing height divided by 2.5; a height of 1.8 gives 0.72.
			range = entity.m_6972_(Pose.STANDING).f_20378_ / 2.5;
			// With posX 0 and angle 0, every sine and cosine term cancels, so the burst sits at
			// (x, y + height, z). With posX 1, x and z move range*cos(angle) along the yaw
			// direction and y drops by sin(angle)*range. Emits 40 particles with 0.2 spread and
			// 0.01 speed.
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (AncientForgemasteryModParticleTypes.HOWLING_HELMET_BREAK.get()), entity.m_20185_() + Math.sin(Math.toRadians(entity.m_213816_())) * -1 * range * posX * Math.cos(angle), entity.m_20186_() + entity.m_20206_() + Math.sin(angle) * -1 * range,
						entity.m_20189_() + Math.cos(Math.toRadians(entity.m_213816_())) * range * posX * Math.cos(angle), 40, 0.2, 0.2, 0.2, 0.01);
			// The outer check already required !m_5776_() on this same world, so only the first
			// branch of each sound block runs here.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:howling_instinct_activation")), SoundSource.PLAYERS, 1, 0.5f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:howling_instinct_activation")), SoundSource.PLAYERS, 1, 0.5f, false);
				}
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.PLAYERS, 1, 0.5f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.PLAYERS, 1, 0.5f, false);
				}
			}
			// Cancelling the death event, or denying its result when it cannot be cancelled, is
			// what keeps the player alive. Without it, the health and effect changes above would
			// not stop the death.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		}
	}
}
