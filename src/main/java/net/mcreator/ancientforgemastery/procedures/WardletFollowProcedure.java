/*
 * Runs on the server for a ward entity, keeping it near the owner whose UUID is stored in its
 * persistent data, or removing it. Checks are throttled through the af:nextCheckTick value, so
 * while the owner keeps being found the work happens once every 5 game ticks. An expired
 * af:wardTickEnd, or two consecutive checks without a living owner, make the entity vanish with
 * particles and a sound. Depending on squared distance, the entity paths toward its owner,
 * teleports beside them, or crosses dimensions to reach them.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class WardletFollowProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double Distance = 0;
		boolean TargetFound = false;
		if (!world.m_5776_()) {
			if (!(world instanceof Level level))
				return;
			if (entity == null)
				return;
			if (world.m_5776_())
				return;
			if (!(entity.m_9236_() instanceof ServerLevel currentServerLevel))
				return;
			CompoundTag data = entity.getPersistentData();
			// Ward duration expired: vanish with particles and sound
			if (entity.m_20194_() != null) {
				// Overworld game time is used so the deadline and the throttle compare against one
				// clock whichever dimension the entity is in; a wardTickEnd of 0, as read when the
				// key is absent, disables expiry.
				long canonicalGameTime = entity.m_20194_().m_129783_().m_46467_();
				long wardTickEnd = data.m_128454_("af:wardTickEnd");
				if (wardTickEnd > 0 && canonicalGameTime >= wardTickEnd) {
					CommandSourceStack src = new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), currentServerLevel, 4, entity.m_7755_().getString(),
							entity.m_5446_(), entity.m_20194_(), entity);
					entity.m_20194_().m_129892_().m_230957_(src, "particle dust_color_transition 0.16 0.87 0.92 1 0.01 0.25 0.31 ~ ~0.3 ~ 0.3 0.2 0.3 0.5 20");
					currentServerLevel.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), SoundEvents.f_12404_, SoundSource.NEUTRAL, 1, 1);
					entity.m_146870_();
					if (entity instanceof LivingEntity living)
						living.m_21153_(0.0F);
					return;
				}
			}
			// Falls back to the entity's own level clock only when no server is reachable.
			long gameTime = entity.m_20194_() != null ? entity.m_20194_().m_129783_().m_46467_() : level.m_46467_();
			// An absent key reads as 0, so a fresh entity proceeds at once.
			if (gameTime < data.m_128454_("af:nextCheckTick"))
				return;
			RandomSource rand = world.m_213780_();

			boolean foundOwner = false;
			String ownerUuidString = data.m_128461_("af:wardian");
			if (!ownerUuidString.isEmpty()) {
				try {
					// A malformed string throws IllegalArgumentException, caught below, which
					// leaves foundOwner false and feeds the missing-owner count.
					UUID ownerUuid = UUID.fromString(ownerUuidString);
					Entity foundEntity = currentServerLevel.m_8791_(ownerUuid);

					if (foundEntity instanceof LivingEntity possibleOwner && possibleOwner.m_6084_()) {
						double dx = possibleOwner.m_20185_() - entity.m_20185_();
						double dy = possibleOwner.m_20186_() - entity.m_20186_();
						double dz = possibleOwner.m_20189_() - entity.m_20189_();
						double distSq = dx * dx + dy * dy + dz * dz;

						// The thresholds are squared radii: 961 is 31 blocks, 9 is 3 and 100 is
						// 10. Within 3 blocks the ward stays put, from 3 to 10 blocks it paths to
						// the owner, and beyond that it teleports; an owner 20 blocks away gives
						// distSq 400 and takes the teleport branch.
						if (distSq <= 961.0D) {
							if (distSq > 9.0D) {
								if (distSq < 100.0D) {
									if (entity instanceof Mob mob) {
										// The target lies within 1 block of the owner horizontally
										// and 2 to 4 blocks above them, reached at speed 1.5.
										mob.m_21573_().m_26519_(possibleOwner.m_20185_() + Mth.m_216263_(rand, -1.0D, 1.0D), possibleOwner.m_20186_() + Mth.m_216263_(rand, 2.0D, 4.0D),
												possibleOwner.m_20189_() + Mth.m_216263_(rand, -1.0D, 1.0D), 1.5D);
									}
								} else {
									if (entity.m_20194_() != null) {
										// Locale.ROOT keeps a dot as the decimal separator so the
										// tp command parses under any default locale; the trailing
										// "~ ~" keeps the current rotation.
										String tx = String.format(Locale.ROOT, "%.2f", possibleOwner.m_20185_() + Mth.m_216263_(rand, -1.0D, 1.0D));
										String ty = String.format(Locale.ROOT, "%.2f", possibleOwner.m_20186_() + Mth.m_216263_(rand, 2.0D, 4.0D));
										String tz = String.format(Locale.ROOT, "%.2f", possibleOwner.m_20189_() + Mth.m_216263_(rand, -1.0D, 1.0D));
										entity.m_20194_().m_129892_().m_230957_(
												new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), currentServerLevel, 4, entity.m_7755_().getString(),
														entity.m_5446_(), entity.m_20194_(), entity),
												"tp @s " + tx + " " + ty + " " + tz + " ~ ~");
									}
								}
							}
							// Clearing the counter on every successful find means only consecutive
							// misses lead to removal.
							if (data.m_128441_("af:ownerMissingChecks")) {
								data.m_128473_("af:ownerMissingChecks");
							}
							data.m_128356_("af:nextCheckTick", gameTime + 5L);
							foundOwner = true;
						}
					}
					// Owner not nearby: look for them in the other dimensions
					if (!foundOwner && entity.m_20194_() != null) {
						ServerLevel ownerLevel = null;
						LivingEntity remoteOwner = null;
						for (ServerLevel possibleLevel : entity.m_20194_().m_129785_()) {
							if (possibleLevel == currentServerLevel) {
								continue;
							}
							Entity remoteFoundEntity = possibleLevel.m_8791_(ownerUuid);
							if (remoteFoundEntity instanceof LivingEntity livingOwner && livingOwner.m_6084_()) {
								ownerLevel = possibleLevel;
								remoteOwner = livingOwner;
								break;
							}
						}
						if (ownerLevel != null && remoteOwner != null) {
							String tx = String.format(Locale.ROOT, "%.2f", remoteOwner.m_20185_() + Mth.m_216263_(rand, -1.0D, 1.0D));
							String ty = String.format(Locale.ROOT, "%.2f", remoteOwner.m_20186_() + Mth.m_216263_(rand, 2.0D, 4.0D));
							String tz = String.format(Locale.ROOT, "%.2f", remoteOwner.m_20189_() + Mth.m_216263_(rand, -1.0D, 1.0D));
							String targetDimension = ownerLevel.m_46472_().m_135782_().toString();
							// "execute in" sets the dimension for the tp, so the ward moves into
							// the owner's level rather than to those coordinates in its own.
							entity.m_20194_().m_129892_().m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), currentServerLevel, 4, entity.m_7755_().getString(),
											entity.m_5446_(), entity.m_20194_(), entity),
									"execute in " + targetDimension + " run tp @s " + tx + " " + ty + " " + tz + " ~ ~");
							if (data.m_128441_("af:ownerMissingChecks")) {
								data.m_128473_("af:ownerMissingChecks");
							}
							data.m_128356_("af:nextCheckTick", gameTime + 5L);
							foundOwner = true;
						}
					}
				} catch (IllegalArgumentException ignored) {
				}
			}
			if (!foundOwner) {
				// First miss stores 1, below 2, so the check retries in 5 ticks; a second
				// consecutive miss stores 2 and falls through to the vanish step.
				int maxMissingOwnerChecks = 2;
				int missingChecks = data.m_128451_("af:ownerMissingChecks") + 1;
				data.m_128405_("af:ownerMissingChecks", missingChecks);
				if (missingChecks < maxMissingOwnerChecks) {
					data.m_128356_("af:nextCheckTick", gameTime + 5L);
					return;
				}
			}
			if (!foundOwner && entity.m_20194_() != null) {
				CommandSourceStack src = new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), currentServerLevel, 4, entity.m_7755_().getString(),
						entity.m_5446_(), entity.m_20194_(), entity);
				entity.m_20194_().m_129892_().m_230957_(src, "particle dust_color_transition 0.16 0.87 0.92 1 0.01 0.25 0.31 ~ ~0.3 ~ 0.3 0.2 0.3 0.5 20");
				currentServerLevel.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), SoundEvents.f_12404_, SoundSource.NEUTRAL, 1, 1);
				// Living wards also get health 0 after being discarded, matching the expiry path
				// above.
				entity.m_146870_();
				if (entity instanceof LivingEntity living)
					living.m_21153_(0.0F);
			}
		}
	}
}
