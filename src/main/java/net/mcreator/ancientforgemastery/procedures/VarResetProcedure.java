/*
 * On player login, this clears three per-player flags and restores the player's stored team. It
 * then removes the player from the team named "Warded_Entities", and tops up a low HH_DURATION
 * before reapplying HOWLING_INSTINCT. Each step reads the player-variables capability afresh,
 * falling back to a new PlayerVariables when it is absent. Every write calls syncPlayerVariables.
 * The public execute(world, entity) runs the same steps without an event.
 */
package net.mcreator.ancientforgemastery.procedures;

import javax.annotation.Nullable;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModMobEffects;
import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class VarResetProcedure {
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// The world passed in is the logged-in player's own m_9236_() level.
		execute(event, event.getEntity().m_9236_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	/**
	 * Returns at once on a null entity, and every step below runs only when world.m_5776_() is
	 * false.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (!world.m_5776_()) {
			{
				boolean _setval = false;
				// ifPresent turns each write into a no-op when the capability is missing, and each
				// of the three resets syncs separately.
				entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RC_ON = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = false;
				entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.EW_ON_WARDLING = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = false;
				entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.EW_ON_WARDLET = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Rejoin the team stored in the player's variables
			if (!(entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).PLAYER_TEAM.equals("")) {
				{
					Entity _ent = entity;
					// The team is looked up by its stored name, and an unknown name yields null,
					// leaving the entity's team unchanged. Players join under the name from
					// m_36316_(), and other entities join under m_20149_().
					PlayerTeam _pt = _ent.m_9236_().m_6188_().m_83489_(
							(entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).PLAYER_TEAM);
					if (_pt != null) {
						if (_ent instanceof Player _player)
							_ent.m_9236_().m_6188_().m_6546_(_player.m_36316_().getName(), _pt);
						else
							_ent.m_9236_().m_6188_().m_6546_(_ent.m_20149_(), _pt);
					}
				}
			}
			// Non-living entities and entities with no team compare as "" and never match. Because
			// this runs after the rejoin, a stored team of "Warded_Entities" is joined and then
			// left again.
			if (((entity instanceof LivingEntity _livEnt && _livEnt.m_9236_().m_6188_().m_83500_(_livEnt instanceof Player _plr ? _plr.m_36316_().getName() : _livEnt.m_20149_()) != null
					? _livEnt.m_9236_().m_6188_().m_83500_(_livEnt instanceof Player _plr ? _plr.m_36316_().getName() : _livEnt.m_20149_()).m_5758_()
					: "")).equals("Warded_Entities")) {
				{
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
						_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
								_ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
								"team leave @s");
				}
			}
			if ((entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).HH_ON) {
				// Only a remaining duration of 80 or less is extended by 80. For example, 50
				// becomes 130 and 80 becomes 160, while 81 is left unchanged and the effect is not
				// touched.
				if ((entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).HH_DURATION <= 80) {
					{
						double _setval = (entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).HH_DURATION + 80;
						entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.HH_DURATION = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Re-apply the effect with the extended duration
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(AncientForgemasteryModMobEffects.HOWLING_INSTINCT.get());
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(AncientForgemasteryModMobEffects.HOWLING_INSTINCT.get(),
								(int) (entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).HH_DURATION, 0, false,
								false));
				}
			}
		}
	}
}
