/*
 * Emits the helmet's trickle of particles on the server for players with HH_ON set, pacing it with
 * a countdown kept in the head-slot item's af_particleDelay tag. When the countdown is at zero it
 * sends one particle at the same look-based origin the main procedure uses and reloads the
 * countdown from af_setParticleDelay. Otherwise it lowers the countdown by one.
 */
package net.mcreator.ancientforgemastery.procedures;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModParticleTypes;
import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class HHParticlesProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double posX = 0;
		double range = 0;
		double angle = 0;
		if (world.isClientSide() == false && entity instanceof Player) {
			if ((entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new AncientForgemasteryModVariables.PlayerVariables())).HH_ON) {
				// With a reload value of 5 the counter reads 0, 5, 4, 3, 2, 1, 0 on successive
				// calls, so one particle goes out every sixth call. An absent af_setParticleDelay
				// reads as 0 and gives a particle on every call.
				if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY).getOrCreateTag()
						.getDouble("af_particleDelay") == 0) {
					// when not standing upright, shift the particle origin along the view direction
					if (entity.getBbHeight() / entity.getDimensions(Pose.STANDING).height >= 0.5) {
						posX = 0;
						angle = 0;
					} else {
						posX = 1;
						if (entity.onGround() && !entity.isInFluidType()) {
							angle = 0;
						} else {
							angle = Math.toRadians(entity.getXRot());
						}
					}
					range = entity.getDimensions(Pose.STANDING).height / 2.5;
					// A single particle per emission here, against the 15-particle bursts the main
					// procedure sends on stage changes.
					if (world instanceof ServerLevel _level)
						_level.sendParticles((SimpleParticleType) (AncientForgemasteryModParticleTypes.HOWLING_HELMET_BREAK.get()),
								(entity.getX() + (Math.sin(Math.toRadians(entity.getVisualRotationYInDegrees())) * -1 * range * posX * Math.cos(angle))),
								(entity.getY() + entity.getBbHeight() + (Math.sin(angle) * -1 * range)),
								(entity.getZ() + (Math.cos(Math.toRadians(entity.getVisualRotationYInDegrees())) * range * posX * Math.cos(angle))), 1, 0.2, 0.2, 0.2, 0.01);
					{
						ItemStack _ist = (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY);
						double _setval = (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY).getOrCreateTag().getDouble("af_setParticleDelay");
						_ist.getOrCreateTag().putDouble("af_particleDelay", _setval);
					}
				} else {
					{
						ItemStack _ist = (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY);
						// The check above uses == 0, so the count must step exactly onto zero; the
						// whole-number reloads 5, 6 and 9 do.
						double _setval = (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY).getOrCreateTag().getDouble("af_particleDelay")
								- 1;
						_ist.getOrCreateTag().putDouble("af_particleDelay", _setval);
					}
				}
			}
		}
	}
}
