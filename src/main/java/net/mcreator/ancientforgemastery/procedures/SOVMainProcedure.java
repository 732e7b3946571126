/*
 * Listens for every living attack, on both sides, and hands the victim, the attacker entity and
 * the damage to execute. execute acts only on the server and only for a player victim. It picks
 * one hand, scales the damage by that shield's level, strikes the attacker with a custom damage
 * type, pushes it away, and plays particles and sounds at the player. The chosen hand also decides
 * which arm swings.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.text.DecimalFormat;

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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The player's counterpart of SOVPiglinMainProcedure. An attack by an entity on a player holding
 * the Shield of Vindication sends part of its damage back, as the tooltip and AttrValue1/2 say:
 * - in the off hand, when the shield is off cooldown: (75 + 25·level)% of it, then a cooldown of
 * 24 - 4·level seconds on the shield, which SOVVisualProcedure shows;
 * - otherwise in the main hand: half that, with no cooldown.
 * The reflected hit has no attacker, so it is never reflected again. The player still takes the
 * attack; blocking it is the vanilla shield's part.
 */
@Mod.EventBusSubscriber
public class SOVMainProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		if (event == null || event.getEntity() == null)
			return;
		// The source's getEntity is the responsible entity. Sources with none, like the reflected
		// hit itself, stop at execute's null check.
		execute(event.getEntity().m_9236_(), event.getEntity(), event.getSource().m_7639_(), event.getAmount());
	}

	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity, double amount) {
		if (entity == null || sourceentity == null)
			return;
		double reflected = 0;
		double distance = 0;
		InteractionHand hand = InteractionHand.OFF_HAND;
		// A player hitting themself is ignored, and the client does nothing, so the reflection and
		// the cooldown happen once per attack.
		if (!world.m_5776_() && entity instanceof Player _player && sourceentity != entity) {
			// The off hand is checked first. A ready off-hand shield wins even when a second
			// shield is in the main hand, and an off-hand shield on cooldown lets the main-hand
			// branch take over.
			if (_player.m_21206_().m_41720_() == AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get()
					&& !_player.m_36335_().m_41519_(AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get())) {
				// A level below 1 counts as 1, so level 1 gives 100% and 20 seconds.
				double lvl = Math.max(1, _player.m_21206_().m_41784_().m_128459_("af:lvl"));
				// Example at level 3: 0.75 + 0.75 = 1.5, so a 6-damage attack sends back 9. The
				// cooldown is (24 - 12) · 20 = 240 ticks, or 12 seconds. Level 5 gives 200% and 80
				// ticks.
				reflected = amount * (0.75 + 0.25 * lvl);
				_player.m_36335_().m_41524_(AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get(), (int) ((24 - 4 * lvl) * 20));
			} else if (_player.m_21205_().m_41720_() == AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get()) {
				// The same level clamp, read from the main-hand stack. At level 3, a 6-damage
				// attack sends back 4.5. The hand switches so the main arm swings.
				double lvl = Math.max(1, _player.m_21205_().m_41784_().m_128459_("af:lvl"));
				reflected = amount * (0.75 + 0.25 * lvl) / 2;
				hand = InteractionHand.MAIN_HAND;
			}
			if (reflected > 0) {
				// The damage source carries only the damage type, looked up by key in the level's
				// damage-type registry, and no entity.
				sourceentity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("ancient_forgemastery:shield_of_vindication_attack")))), (float) reflected);
				_player.m_21011_(hand, true);
				// The piglin's knockback: away from the player, falling off as 1 / horizontal
				// distance, with a fixed 0.2 lift. The floor keeps an attacker standing on the
				// player from getting an endless push.
				distance = Math.max(0.01, Math.pow(sourceentity.m_20185_() - entity.m_20185_(), 2) + Math.pow(sourceentity.m_20189_() - entity.m_20189_(), 2));
				// Example: an attacker 2 blocks east gives a distance value of 4 and a push of
				// (0.5, 0.2, 0). At 0.5 blocks the value is 0.25 and the push grows to 2. The push
				// replaces the attacker's velocity rather than adding to it.
				sourceentity.m_20256_(new Vec3((sourceentity.m_20185_() - entity.m_20185_()) / distance, 0.2, (sourceentity.m_20189_() - entity.m_20189_()) / distance));
				sourceentity.f_19812_ = true;
				if (sourceentity instanceof ServerPlayer _serverPlayer)
					_serverPlayer.f_19864_ = true;
				// 0.9 in front of the player at half height; the count is the reflected damage
				// rounded and clamped to 1..30.
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_,
									new Vec3(entity.m_20185_() + Math.sin(Math.toRadians(entity.m_146908_())) * -1 * 0.9, entity.m_20186_() + (entity.m_20206_() / 2f),
											entity.m_20189_() + Math.cos(Math.toRadians(entity.m_146908_())) * 0.9),
									Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							"particle dust_color_transition 0.98 0.81 0.5 1 0.64 0.26 0.05 ~ ~ ~ 0.2 0.4 0.2 1 " + new DecimalFormat("##").format(Math.max(1, Math.min(Math.round(reflected), 30))));
				// Both sounds play at the player's block position at full volume and normal pitch.
				if (world instanceof Level _level) {
					_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.attack")), SoundSource.PLAYERS, 1, 1);
					_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.block")), SoundSource.PLAYERS, 1, 1);
				}
			}
		}
	}
}
