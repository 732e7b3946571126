/*
 * Runs on the server when the claws hit. It reads the bonus last recorded in the attacker's
 * persistent data and, if there is one, turns it into a particle burst on the target and two
 * sounds at the attacker. The level side, the attacker's capability and the held stack's tag only
 * decide whether this feedback plays.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A hit with the ravaging claws, from RavagingClawsItem's hurt-enemy: the player's twin of
 * RCPiglinMainProcedure's in-window branch. The bonus itself is the attack-damage modifier that
 * RCVisualProcedure keeps; this only shows it, at the target x, y, z.
 */
public class RCMainProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double bonus_damage = 0;
		// Unleashed claws only: the attacker's RC_ON and the held stack's af:rc_on.
		if (!world.m_5776_() && sourceentity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables()).RC_ON
				&& (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128471_("af:rc_on")) {
			// Read from the attacker, not the target. A zero or negative value skips all feedback.
			bonus_damage = sourceentity.getPersistentData().m_128459_("af:lastBonusDamage");
			if (bonus_damage > 0) {
				// The same burst as the piglin's: count is the rounded bonus clamped to 1..30,
				// spread a quarter of the target's size.
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
									new Vec3(x, y + (entity.m_20206_() / 2), z), Vec2.f_82462_, _level, 4, "",
									Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							("particle dust_color_transition 0.98 0.81 0.5 1 0.64 0.26 0.05 ~ ~ ~ " + new DecimalFormat("##.## ", DecimalFormatSymbols.getInstance(Locale.ROOT)).format((entity.m_20205_() / 4))
									+ new DecimalFormat("##.## ", DecimalFormatSymbols.getInstance(Locale.ROOT)).format((entity.m_20206_() / 4)) + new DecimalFormat("##.## ", DecimalFormatSymbols.getInstance(Locale.ROOT)).format((entity.m_20205_() / 4)))
									+ ("1 " + new DecimalFormat("##").format(Math.max(1, Math.min(Math.round(bonus_damage), 30)))));
				// Both sounds play at the attacker's block position in the players' category. The
				// claws' own sound plays at volume 1 and pitch 1.5, then a quiet, low ravager hurt
				// sound at volume 0.2 and pitch 0.1.
				if (world instanceof Level _level) {
					_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:ravaging_claws_attack")), SoundSource.PLAYERS, (float) 1, (float) 1.5);
					_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.hurt")), SoundSource.PLAYERS, (float) 0.2, (float) 0.1);
				}
			}
		}
	}
}
