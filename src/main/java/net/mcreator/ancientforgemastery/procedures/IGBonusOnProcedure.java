/*
 * When a player left-clicks a block on the server while holding the ironbound gauntlet in the main
 * hand, and the gauntlet is not in target mode, this stores one holder impulse in the gauntlet's
 * tag. At most 4 impulses can be stored. A new one is stored only if the last store was over 20
 * ticks ago and the last release was over 10 ticks ago. The first stored impulse also turns on
 * holder mode. Each store records the game tick, puts the item on a 20-tick cooldown for players
 * and plays the iron golem repair sound at the clicked block.
 */
package net.mcreator.ancientforgemastery.procedures;

import javax.annotation.Nullable;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class IGBonusOnProcedure {
	@SubscribeEvent
	public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		// The clicked block's integer coordinates become the position where the sound plays.
		execute(event, event.getLevel(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), event.getEntity());
	}

	/**
	 * Entry point for callers that have no event; it forwards a null event.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double LastTick = 0;
		double ImpulseStore = 0;
		double CurrentTick = 0;
		double ImpulseRelease = 0;
		// The main-hand item is looked up again at each use. A non-living entity yields the empty
		// stack, so the item check fails and nothing happens.
		if (!world.m_5776_() && (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get()
				&& !(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128471_("af:target_mode")) {
			// Gauntlet in main hand and not in target mode
			CurrentTick = ((Level) world).m_46467_();
			// A missing tag reads as 0, so on a fresh gauntlet both gaps equal the whole game time
			// and pass the checks below.
			ImpulseStore = CurrentTick - (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lastImpulseStoredTick");
			ImpulseRelease = CurrentTick - (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lastImpulseReleasedTick");
			// For example, at game time 1000 with the last store at 985, the store gap is 15,
			// which is not over 20, so the click is ignored. The limit of 4 caps holder_impulse at
			// 4.
			if (ImpulseStore > 20 && ImpulseRelease > 10
					&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("af:holder_impulse") < 4) {
				// Store impulse
				if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("af:holder_impulse") == 0)) {
					(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128379_("af:holder_mode", (true));
				}
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("af:holder_impulse",
						((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("af:holder_impulse") + 1));
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("af:lastImpulseStoredTick", CurrentTick);
				// This 20-tick cooldown matches the 20-tick gap required between stores.
				if (entity instanceof Player _player)
					_player.m_36335_().m_41524_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_(), 20);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						// Volume 1 and pitch 0.1 give a low, deep repair sound.
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.repair")), SoundSource.PLAYERS, 1, (float) 0.1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.repair")), SoundSource.PLAYERS, 1,
								(float) 0.1, false);
					}
				}
			}
		}
	}
}
