/*
 * When the holder of an itemstack hits an entity on the server, this stores one target impulse in
 * the stack's tag. It requires the stack to be the holder's main-hand item and the stack not to be
 * in holder mode. The rate limits match the block-click version: over 20 ticks since the last
 * store, over 10 since the last release, and fewer than 4 stored. Each impulse goes to one of four
 * target slots, keyed by the hit entity's UUID string, and is counted both per slot and in total.
 * Players then get a 20-tick cooldown, and the repair sound plays at the attacker's position.
 */
package net.mcreator.ancientforgemastery.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class IGMainOnProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity, ItemStack itemstack) {
		if (entity == null || sourceentity == null)
			return;
		double CurrentTick = 0;
		double LastTick = 0;
		double ImpulseStore = 0;
		double ImpulseRelease = 0;
		// The == is an identity test, so an equal but different stack fails it. Holder mode blocks
		// target storing, just as target mode blocks holder storing in the block-click procedure.
		if (!world.m_5776_() && (sourceentity instanceof LivingEntity _livEnt && _livEnt.m_21205_() == itemstack) && !itemstack.m_41784_().m_128471_("af:holder_mode")) {
			// Store a target impulse while fewer than 4 are stored
			{
				CurrentTick = ((Level) world).m_46467_();
				ImpulseStore = CurrentTick - itemstack.m_41784_().m_128459_("af:lastImpulseStoredTick");
				ImpulseRelease = CurrentTick - itemstack.m_41784_().m_128459_("af:lastImpulseReleasedTick");
				// A missing tag reads as 0, so a fresh stack passes both tick-gap checks.
				if (ImpulseStore > 20 && ImpulseRelease > 10 && itemstack.m_41784_().m_128459_("af:target_impulse") < 4) {
					// First impulse switches the gauntlet into target mode
					if ((itemstack.m_41784_().m_128459_("af:target_impulse") == 0)) {
						itemstack.m_41784_().m_128379_("af:target_mode", (true));
					}
					// The first slot that is empty or already holds this entity's UUID takes the
					// hit. For example, hit A fills target1, hit B fills target2, and a third hit
					// on A raises target1_impulse to 2. Each store fills at most one new slot, and
					// the total is capped at 4.
					if (itemstack.m_41784_().m_128461_("af:target1").equals("") || itemstack.m_41784_().m_128461_("af:target1").equals(entity.m_20149_())) {
						itemstack.m_41784_().m_128359_("af:target1", (entity.m_20149_()));
						itemstack.m_41784_().m_128347_("af:target1_impulse", (itemstack.m_41784_().m_128459_("af:target1_impulse") + 1));
					} else if (itemstack.m_41784_().m_128461_("af:target2").equals("") || itemstack.m_41784_().m_128461_("af:target2").equals(entity.m_20149_())) {
						itemstack.m_41784_().m_128359_("af:target2", entity.m_20149_());
						itemstack.m_41784_().m_128347_("af:target2_impulse", (itemstack.m_41784_().m_128459_("af:target2_impulse") + 1));
					} else if (itemstack.m_41784_().m_128461_("af:target3").equals("") || itemstack.m_41784_().m_128461_("af:target3").equals(entity.m_20149_())) {
						itemstack.m_41784_().m_128359_("af:target3", entity.m_20149_());
						itemstack.m_41784_().m_128347_("af:target3_impulse", (itemstack.m_41784_().m_128459_("af:target3_impulse") + 1));
					} else if (itemstack.m_41784_().m_128461_("af:target4").equals("") || itemstack.m_41784_().m_128461_("af:target4").equals(entity.m_20149_())) {
						itemstack.m_41784_().m_128359_("af:target4", entity.m_20149_());
						itemstack.m_41784_().m_128347_("af:target4_impulse", (itemstack.m_41784_().m_128459_("af:target4_impulse") + 1));
					}
					// The total is raised even if no slot matched. It is the value the cap of 4 is
					// checked against.
					itemstack.m_41784_().m_128347_("af:target_impulse", (itemstack.m_41784_().m_128459_("af:target_impulse") + 1));
					itemstack.m_41784_().m_128347_("af:lastImpulseStoredTick", CurrentTick);
					if (sourceentity instanceof Player _player)
						_player.m_36335_().m_41524_((itemstack).m_41720_(), 20);
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							// The sound plays at the attacker's position, floored to a block.
							_level.m_5594_(null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.repair")), SoundSource.PLAYERS, 1, (float) 0.1);
						} else {
							_level.m_7785_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.repair")), SoundSource.PLAYERS, 1, (float) 0.1, false);
						}
					}
				}
			}
		}
		return;
	}
}
