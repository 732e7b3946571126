/*
 * Lets a held item bank the player's experience in its "af:lvl"-scaled store, kept as the
 * "af:xpStored" tag. Each call moves at most 55 points. Sneaking pays points back to the player.
 * Otherwise points are taken from the player until the store reaches its capacity. After a
 * transfer, the server sets "CustomModelData" to a stage from 0 to 4 based on how full the store
 * is, and plays an orb pickup sound. The method returns SUCCESS when something moved and PASS
 * otherwise.
 */
package net.mcreator.ancientforgemastery.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class CMMainProcedure {

	/**
	 * The client takes the same branches and sets resultSuccess without changing the tag or the
	 * player, so both sides return the same InteractionResult.
	 */
	public static InteractionResult execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
        if (entity == null)
			return InteractionResult.PASS;
		double second_light = 0;
        double third_light = 0;
        double storage_limit = 0;
        double first_light = 0;
        double totalExperience = 0;
        boolean interactionSuccess = false;
        boolean resultSuccess = false;
        // Model thresholds and capacity depend on the item's level
        if (itemstack.getOrCreateTag().getDouble("af:lvl") <= 1) { 
            first_light = 160;
            second_light = 550;
            third_light = 1395;
            storage_limit = 1430;
        } else if(itemstack.getOrCreateTag().getDouble("af:lvl") == 2){
            first_light = 315;
            second_light = 1395;
            third_light = 4020;
            storage_limit = 4070;
        } else {
            first_light = 550;
            second_light = 2920;
            third_light = 8670;
            storage_limit = 8690;
        }
		if (entity.isShiftKeyDown()) {
			// Sneaking withdraws stored experience
			if (itemstack.getOrCreateTag().getDouble("af:xpStored") >= 55) {
				if (!world.isClientSide()) {
					{
						Player _player = entity instanceof Player _plr ? _plr : null;
						if (_player != null)
							_player.giveExperiencePoints(55);
					}
					itemstack.getOrCreateTag().putDouble("af:xpStored", (itemstack.getOrCreateTag().getDouble("af:xpStored") - 55));
				}
				resultSuccess = true;
			} else if (itemstack.getOrCreateTag().getDouble("af:xpStored") > 0) {
				if (!world.isClientSide()) {
					{
						Player _player = entity instanceof Player _plr ? _plr : null;
						if (_player != null)
							_player.giveExperiencePoints((int) itemstack.getOrCreateTag().getDouble("af:xpStored"));
					}
					itemstack.getOrCreateTag().putDouble("af:xpStored", 0);
				}
				resultSuccess = true;
			}
		} else {
			// Total experience points of the player, from level and progress
			totalExperience = (entity instanceof Player _player ? (_player.experienceLevel <= 16 ? _player.experienceLevel * _player.experienceLevel + 6 * _player.experienceLevel : _player.experienceLevel <= 31 ? (int) (2.5 * _player.experienceLevel * _player.experienceLevel - 40.5 * _player.experienceLevel + 360) : (int) (4.5 * _player.experienceLevel * _player.experienceLevel - 162.5 * _player.experienceLevel + 2220))
							+ Math.round(_player.experienceProgress * _player.getXpNeededForNextLevel()) : 0);
			if (itemstack.getOrCreateTag().getDouble("af:xpStored") < storage_limit) {
				// Near the limit only the space that is left is filled.
				totalExperience = Math.min(totalExperience, storage_limit - itemstack.getOrCreateTag().getDouble("af:xpStored"));
				if (totalExperience >= 55) {
					if (!world.isClientSide()) {
						{
							Player _player = entity instanceof Player _plr ? _plr : null;
							if (_player != null)
								_player.giveExperiencePoints(-55);
						}
						itemstack.getOrCreateTag().putDouble("af:xpStored", (itemstack.getOrCreateTag().getDouble("af:xpStored") + 55));
					}
					resultSuccess = true;
				} else if (totalExperience > 0) {
					if (!world.isClientSide()) {
						{
							Player _player = entity instanceof Player _plr ? _plr : null;
							if (_player != null)
								_player.giveExperiencePoints(-((int) totalExperience));
						}
						itemstack.getOrCreateTag().putDouble("af:xpStored", (itemstack.getOrCreateTag().getDouble("af:xpStored") + totalExperience));
					}
					resultSuccess = true;
				}
			}
		}
        // The model stage uses the store value after the transfer: 0 when empty, 1 below
        // first_light, 2 below second_light, 3 below storage_limit, and 4 at or above it. For
        // example, 600 stored in a tier-1 item gives stage 3.
        if (resultSuccess) {
            if (!world.isClientSide()) {
                if (itemstack.getOrCreateTag().getDouble("af:xpStored") == 0) {
                    // The tag is written only when the stage changes, so an unchanged stage leaves
                    // the NBT untouched.
                    if (itemstack.getOrCreateTag().getDouble("CustomModelData") != 0) {
                        itemstack.getOrCreateTag().putDouble("CustomModelData", 0);
                    }
                } else if (itemstack.getOrCreateTag().getDouble("af:xpStored") > 0 && itemstack.getOrCreateTag().getDouble("af:xpStored") < first_light) {
                    if (itemstack.getOrCreateTag().getDouble("CustomModelData") != 1) {
                        itemstack.getOrCreateTag().putDouble("CustomModelData", 1);
                    }
                } else if (itemstack.getOrCreateTag().getDouble("af:xpStored") >= first_light && itemstack.getOrCreateTag().getDouble("af:xpStored") < second_light) {
                    if (itemstack.getOrCreateTag().getDouble("CustomModelData") != 2) {
                        itemstack.getOrCreateTag().putDouble("CustomModelData", 2);
                    }
                } else if (itemstack.getOrCreateTag().getDouble("af:xpStored") >= second_light && itemstack.getOrCreateTag().getDouble("af:xpStored") < storage_limit) {
                    if (itemstack.getOrCreateTag().getDouble("CustomModelData") != 3) {
                        itemstack.getOrCreateTag().putDouble("CustomModelData", 3);
                    }
                } else if (itemstack.getOrCreateTag().getDouble("af:xpStored") >= storage_limit) {
                    if (itemstack.getOrCreateTag().getDouble("CustomModelData") != 4) {
                        itemstack.getOrCreateTag().putDouble("CustomModelData", 4);
                    }
                }
            if (world instanceof Level _level) {
                if (!_level.isClientSide()) {
                // A null player argument makes the server send the sound to every nearby listener,
                // including the user.
                _level.playSound(null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()), (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.experience_orb.pickup"))),
                    SoundSource.MASTER, (float) 0.2, 1);
                } else {
                    _level.playLocalSound((entity.getX()), (entity.getY()), (entity.getZ()),
                        (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.experience_orb.pickup"))),
                        SoundSource.MASTER, (float) 0.2, 1, false);
                }
            }
            }
            return InteractionResult.SUCCESS;
        }
        // PASS means nothing moved: the store was empty on withdraw, full on deposit, or the
        // player had no points.
        return InteractionResult.PASS;
	}
}
