/*
 * Keeps a stack's CustomModelData tag at 0 or 1 by comparing the stack's stored position with
 * where its holder is. Stored position means af:xpos, af:ypos, af:zpos, af:dimensionID and af:lvl.
 * The check runs only when world.m_5776_() is false, the holder's f_19797_ is a multiple of 20 and
 * the stack is flagged af:warpingLanternTracked. The result is written back into the same tag.
 */
package net.mcreator.ancientforgemastery.procedures;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class AEPVisualProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		double teleportRange = 0;
		double currentTick = 0;
		double yposaep = 0;
		double dx = 0;
		double dy = 0;
		double dz = 0;
		double zposaep = 0;
		double xposaep = 0;
		if (!world.m_5776_() && (((entity.f_19797_) % 20 == 0) && (itemstack.m_41784_().m_128471_("af:warpingLanternTracked")))) {
			// Past the 20 gate, work happens on every multiple of 100, or on any multiple of 20
			// when the stack is the same object as the living holder's m_21205_ or m_21206_ stack
			// (compared by reference).
			if (entity.f_19797_ % 100 == 0 || (entity instanceof LivingEntity _livEnt && _livEnt.m_21205_() == itemstack) || (entity instanceof LivingEntity _livEnt && _livEnt.m_21206_() == itemstack)) {
				// Range grows with af:lvl. A value of 1 or below gives 8000, while af:lvl 3 gives
				// 3 * 8000 = 24000.
				if (itemstack.m_41784_().m_128459_("af:lvl") <= 1) {
					teleportRange = 8000;
				} else {
					teleportRange = itemstack.m_41784_().m_128459_("af:lvl") * 8000;
				}
				xposaep = itemstack.m_41784_().m_128459_("af:xpos");
				yposaep = itemstack.m_41784_().m_128459_("af:ypos");
				zposaep = itemstack.m_41784_().m_128459_("af:zpos");
				dx = entity.m_20185_() - xposaep;
				dy = entity.m_20186_() - yposaep;
				dz = entity.m_20189_() - zposaep;
				// Squared distances are compared, so no square root is needed. Stored (0, 64, 0)
				// with the holder at (3000, 64, 4000) gives 25,000,000, below 8000² = 64,000,000,
				// so it counts as in range. A level that is not a Level yields an empty dimension
				// id.
				if ((itemstack.m_41784_().m_128461_("af:dimensionID").equals(entity.m_9236_() instanceof Level _lvl ? _lvl.m_46472_().m_135782_().toString() : ""))
						&& (dx * dx + dy * dy + dz * dz <= teleportRange * teleportRange)) {
					// If this Level check fails, the tag is left untouched.
					if ((world instanceof Level _lvl ? _lvl.m_46749_(BlockPos.m_274561_(xposaep, yposaep, zposaep)) : false)) {
						// The tag becomes 0 only when the stored position holds
						// EMPTY_WARPING_LANTERN_BLOCK and both blocks above it fail m_60815_;
						// anything else gives 1. Writes happen only when the value differs.
						if (!(world.m_8055_(BlockPos.m_274561_(xposaep, yposaep, zposaep)).m_60734_() == (AncientForgemasteryModBlocks.EMPTY_WARPING_LANTERN_BLOCK.get())
								&& !(world.m_8055_(BlockPos.m_274561_(xposaep, yposaep + 1, zposaep)).m_60815_()) && !(world.m_8055_(BlockPos.m_274561_(xposaep, yposaep + 2, zposaep)).m_60815_()))) {
							if (itemstack.m_41784_().m_128459_("CustomModelData") != 1) {
								itemstack.m_41784_().m_128347_("CustomModelData", 1);
							}
						} else {
							if (itemstack.m_41784_().m_128459_("CustomModelData") != 0) {
								itemstack.m_41784_().m_128347_("CustomModelData", 0);
							}
						}
					}
				} else {
					// Another dimension or an out-of-range distance also forces 1.
					if (itemstack.m_41784_().m_128459_("CustomModelData") != 1) {
						itemstack.m_41784_().m_128347_("CustomModelData", 1);
					}
				}
			}
		}
	}
}
