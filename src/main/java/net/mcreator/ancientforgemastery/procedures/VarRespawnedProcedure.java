/*
 * On player respawn, this restores the team named in the player's stored PLAYER_TEAM variable. It
 * uses the same lookup-and-join steps as the login handler in VarResetProcedure and changes no
 * other variable.
 */
package net.mcreator.ancientforgemastery.procedures;

import javax.annotation.Nullable;

import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class VarRespawnedProcedure {
	@SubscribeEvent
	public static void onPlayerRespawned(PlayerEvent.PlayerRespawnEvent event) {
		// The world passed in is the respawned player's own m_9236_() level.
		execute(event, event.getEntity().m_9236_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		boolean TargetFound = false;
		// Nothing happens when world.m_5776_() is true or when the stored team name is empty.
		if (!world.m_5776_()) {
			// Rejoin the team stored in the player's variables
			if (!(entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).PLAYER_TEAM.equals("")) {
				{
					Entity _ent = entity;
					PlayerTeam _pt = _ent.m_9236_().m_6188_().m_83489_(
							(entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).PLAYER_TEAM);
					// A stored name with no matching team yields null, so the respawned entity
					// keeps its current team.
					if (_pt != null) {
						// Players join under the name from m_36316_(), and other entities join
						// under m_20149_().
						if (_ent instanceof Player _player)
							_ent.m_9236_().m_6188_().m_6546_(_player.m_36316_().getName(), _pt);
						else
							_ent.m_9236_().m_6188_().m_6546_(_ent.m_20149_(), _pt);
					}
				}
			}
		}
	}
}
