/*
 * Turns the first attack on a piglin or piglin brute holding the shield of vindication in its off
 * hand into a reflected blow, on the server only. When the entity's persistent flag
 * af_vindicationUsed is false, the code does several things: it sets the flag, stores the game
 * time in af_vindicationUsedTime and switches the shield's CustomModelData to 1. It then wears the
 * shield by the damage rounded up (6.2 damage costs 7 durability, and a shield this breaks is
 * removed) and hurts the attacker by the full amount with the mod's damage type. Finally it knocks
 * the attacker away and plays particles, an off-hand swing and sounds. A task queued 300 ticks
 * later clears both keys and restores the model unless the holder has died, and the incoming
 * attack event is cancelled. While the flag stays set, no further hit is reflected.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.text.DecimalFormat;

import javax.annotation.Nullable;

import net.mcreator.ancientforgemastery.AncientForgemasteryMod;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.player.Player;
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

@Mod.EventBusSubscriber
public class SOVPiglinMainProcedure {

	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		if (event == null || event.getEntity() == null) {
			return;
		}
		// The attacker is the damage source's entity; damage without an attacking entity passes
		// null here, and execute returns at its first check.
		execute(event, event.getEntity().m_9236_(), event.getEntity(), event.getSource().m_7639_(), event.getAmount());
	}

	/**
	 * Callable without an event: the effects are the same, but with no event to cancel, the holder
	 * still takes the original hit.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity, double amount) {
		execute(null, world, entity, sourceentity, amount);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity, double amount) {
		
		if (entity == null || sourceentity == null) {
			return;
		}

		// Horizontal push per axis plus a fixed lift, set only when the ability fires.
		double fx = 0;
		double fy = 0;
		double distance = 0;
		double fz = 0;
		// Только на сервере
		if (!world.m_5776_()) {
			// Если полководец пиглинов или пиглин
			if (entity instanceof PiglinBrute || entity instanceof Piglin) {
				// И предмет в левой руке - щит мщения
				if ((entity instanceof LivingEntity _livEnt20 ? _livEnt20.m_21206_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get()) {
					// Если способность не была активирована
					if (!entity.getPersistentData().m_128471_("af_vindicationUsed")) {
						// Активировать способность
						entity.getPersistentData().m_128379_("af_vindicationUsed", true);
						// Записать время активации способности
						entity.getPersistentData().m_128347_("af_vindicationUsedTime", ((Level) world).m_46467_());
						// Сменить модель щита
						(entity instanceof LivingEntity _entGetArmor21 ? _entGetArmor21.m_21206_() : ItemStack.f_41583_).m_41784_().m_128347_("CustomModelData", 1);
						
						// Переменная для всего щита
						ItemStack shield = (entity instanceof LivingEntity _livEnt22 ? _livEnt22.m_21206_() : ItemStack.f_41583_);
						
						// Если щит сломался после одного удара (урон > прочности)
						if (shield.m_220157_((int) Math.ceil(amount), RandomSource.m_216327_(), null)) {
							// Уничтожить щит
							shield.m_41774_(1);
							// Сброс повреждений до 0
							shield.m_41721_(0);
						}
						
						// Отразить урон
						sourceentity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("ancient_forgemastery:shield_of_vindication_attack")))), (float) amount);
						
						// Взмахнуть левой рукой
						if (entity instanceof LivingEntity _livEnt) {
							_livEnt.m_21011_(InteractionHand.OFF_HAND, true);
						}
						
						// Расчет дистанции
						distance = Math.pow((Math.sqrt(Math.pow(sourceentity.m_20185_() - entity.m_20185_(), 2) + Math.pow(sourceentity.m_20189_() - entity.m_20189_(), 2))), 2);
						// An attacker straight above or below has no horizontal offset and is only
						// lifted.
						if (distance == 0)
							distance = 1;
						
						// Расчет отдаления
						fx = (sourceentity.m_20185_() - entity.m_20185_()) / distance;
						// distance holds the squared horizontal distance, so each component is the
						// offset divided by its squared length and the push shrinks with range. An
						// attacker 2 blocks away along x gives distance 4 and fx 0.5, while one
						// 0.5 blocks away gives distance 0.25 and fx 2.
						fy = 0.2;
						fz = (sourceentity.m_20189_() - entity.m_20189_()) / distance;
						// Отбросить цель
						sourceentity.m_20256_(new Vec3(fx, fy, fz));
						{
							// Флаг движения
							sourceentity.f_19812_ = true;
							// The first flag marks the replaced velocity as an impulse; for a
							// server-side player the second flag is also set so the new motion is
							// synced to that player.
							if (sourceentity instanceof Player && sourceentity instanceof ServerPlayer _serverPlayer10) {
								_serverPlayer10.f_19864_ = true;
							}
						}
						
						// Партиклы
						if (amount > 0) {
							// Runs a particle command from a permission-4 source with suppressed
							// output, placed 0.9 blocks ahead of where the holder faces at half
							// its height. The count is the damage rounded and clamped to 1..30, so
							// 7.4 damage gives 7 particles and 45 gives 30.
							if (world instanceof ServerLevel _level)
								_level.m_7654_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_,
												new Vec3(entity.m_20185_() + Math.sin(Math.toRadians(entity.m_146908_())) * -1 * 0.9, entity.m_20186_() + (entity.m_20206_() / 2f),
														entity.m_20189_() + Math.cos(Math.toRadians(entity.m_146908_())) * 0.9),
												Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
										"particle dust_color_transition 0.98 0.81 0.5 1 0.64 0.26 0.05 ~ ~ ~ 0.2 0.4 0.2 1 " + new DecimalFormat("##").format(Math.max(1, Math.min(Math.round(amount), 30))));
						}
						
						// Звук активации
						if (world instanceof Level _level) {
							// world was checked to be server-side at the top, so this branch plays
							// the sound at the holder's block for nearby players.
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.attack")), SoundSource.HOSTILE, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.attack")),
										SoundSource.HOSTILE, 1, 1, false);
							}
						}
						// Звук блока
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.HOSTILE, 1, 1);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")),
										SoundSource.HOSTILE, 1, 1, false);
							}
						}
						// 15 секунд на перезарядку
						AncientForgemasteryMod.queueServerWork(300, () -> {
							// Если сущность мертва
							if ((entity instanceof LivingEntity _livEnt70 ? _livEnt70.m_21223_() : -1) <= 0) {
							// Или способность вдруг деактивирована
							} else if (!entity.getPersistentData().m_128471_("af_vindicationUsed")) {
								// Выйти по None
							}
							// Если не так, то
							else {
								// Сменить доступность
								entity.getPersistentData().m_128379_("af_vindicationUsed", false);
								// Сбросить время активации
								entity.getPersistentData().m_128347_("af_vindicationUsedTime", 0);
								// Если в левой руке щит мщения
								if ((entity instanceof LivingEntity _livEnt48 ? _livEnt48.m_21206_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get()) {
									// Сбросить модельку щита
									(entity instanceof LivingEntity _entGetArmor49 ? _entGetArmor49.m_21206_() : ItemStack.f_41583_).m_41784_().m_128347_("CustomModelData", 0);
									// Взмахнуть левой рукой
									if (entity instanceof LivingEntity _livEnt) {
										// Reached only when the holder is alive and the flag is
										// still set; the flag and time are cleared regardless of
										// the hand, but the model reset, swing and sound need the
										// shield still in the off hand.
										_livEnt.m_21011_(InteractionHand.OFF_HAND, true);
									}
									// Звук "Способность вновь доступна"
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.axe.scrape")), SoundSource.HOSTILE, 1, 1);
										} else {
											_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.axe.scrape")), SoundSource.HOSTILE, 1, 1, false);
										}
									}
								}
							}
						});
						// Отмена
						if (event != null && event.isCancelable()) {
							// Cancelling the LivingAttackEvent stops the hit before it damages the
							// holder, so the reflected blow takes its place.
							event.setCanceled(true);
						} else if (event != null && event.hasResult()) {
							event.setResult(Event.Result.DENY);
						}
					// Если прошло больше 15 секунд с последнего использования, то
					} else if (((Level) world).m_46467_() - entity.getPersistentData().m_128459_("af_vindicationUsedTime") > 300) {
						// Reached when the flag is still set yet more than 300 ticks passed since
						// activation, for example activated at tick 1000 and hit at tick 1350. A
						// reset is then queued 60 ticks later, and this hit is neither reflected
						// nor cancelled. Each such hit queues its own task; once one clears the
						// flag, the rest do nothing. Hits within 300 ticks of activation get no
						// effect at all.
						AncientForgemasteryMod.queueServerWork(60, () -> {
			            	// Если сущность мертва
							if ((entity instanceof LivingEntity _livEnt123 ? _livEnt123.m_21223_() : -1) <= 0) {
							// Или способность вдруг деактивирована
							} else if (!entity.getPersistentData().m_128471_("af_vindicationUsed")) {
								// Выйти по None
							}
							// Если не так, то
							else {
								// Сменить доступность
								entity.getPersistentData().m_128379_("af_vindicationUsed", false);
								// Сбросить время активации
								entity.getPersistentData().m_128347_("af_vindicationUsedTime", 0);
								// Если в левой руке щит мщения
								if ((entity instanceof LivingEntity _livEnt103 ? _livEnt103.m_21206_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get()) {
									// Сбросить модельку щита
									(entity instanceof LivingEntity _entGetArmor104 ? _entGetArmor104.m_21206_() : ItemStack.f_41583_).m_41784_().m_128347_("CustomModelData", 0);
									// Взмахнуть левой рукой
									if (entity instanceof LivingEntity _livEnt) {
										_livEnt.m_21011_(InteractionHand.OFF_HAND, true);
									}
									// Звук "Способность вновь доступна"
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.axe.scrape")), SoundSource.HOSTILE, 1, 1);
										} else {
											_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.axe.scrape")), SoundSource.HOSTILE, 1, 1, false);
										}
									}
								}
							}
						});
					}
				}
			}
		}
	}
}
