/*
 * Adds collected experience to the af:xpStored value of the given stack, scaled by a multiplier
 * that depends on the stack's af:lvl. On the first call for a server player it grants every
 * remaining criterion of the store_experience_orbs advancement. It then sets CustomModelData and
 * af:nonUsable from the band the new stored total falls into. The band limits come from the same
 * level check as the multiplier.
 */
package net.mcreator.ancientforgemastery.procedures;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class CMBonusProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack collectingHand, double xpAmount) {
		if (entity == null)
			return;
		double second_light = 0;
		double third_light = 0;
		double storage_limit = 0;
		double first_light = 0;
		double xp_multiplier = 0;
		// Everything, including the advancement grant, is skipped when world.m_5776_() returns
		// true.
		if (!world.m_5776_()) {
			// Thresholds and XP multiplier depend on the medallion level
			if (collectingHand.m_41784_().m_128459_("af:lvl") <= 1) {
				first_light = 160;
				second_light = 550;
				third_light = 1395;
				storage_limit = 1430;
				xp_multiplier = 2;
			} else if (collectingHand.m_41784_().m_128459_("af:lvl") == 2) {
				first_light = 315;
				second_light = 1395;
				third_light = 4020;
				storage_limit = 4070;
				xp_multiplier = 3;
			} else {
				first_light = 550;
				second_light = 2920;
				third_light = 8670;
				storage_limit = 8690;
				xp_multiplier = 4;
			}
			// Stored XP grows by xpAmount times the multiplier with no clamping; at level 1,
			// collecting 10 adds 20.
			collectingHand.m_41784_().m_128347_("af:xpStored", (collectingHand.m_41784_().m_128459_("af:xpStored") + (xp_multiplier * xpAmount)));
			// Only a ServerPlayer in a ServerLevel that has already completed the advancement
			// skips this block.
			if (!(entity instanceof ServerPlayer _plr
					&& _plr.m_9236_() instanceof ServerLevel && _plr.m_8960_().m_135996_(_plr.f_8924_.m_129889_().m_136041_(new ResourceLocation("ancient_forgemastery:store_experience_orbs"))).m_8193_())) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("ancient_forgemastery:store_experience_orbs"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					// Awards each criterion not yet met, so the advancement completes in one call.
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
			// Model and usability follow the amount of stored XP
			if (collectingHand.m_41784_().m_128459_("af:xpStored") == 0) {
				collectingHand.m_41784_().m_128347_("CustomModelData", 0);
				collectingHand.m_41784_().m_128379_("af:nonUsable", true);
			} else if (collectingHand.m_41784_().m_128459_("af:xpStored") > 0 && collectingHand.m_41784_().m_128459_("af:xpStored") < first_light) {
				collectingHand.m_41784_().m_128347_("CustomModelData", 1);
				collectingHand.m_41784_().m_128379_("af:nonUsable", false);
			} else if (collectingHand.m_41784_().m_128459_("af:xpStored") >= first_light && collectingHand.m_41784_().m_128459_("af:xpStored") < second_light) {
				collectingHand.m_41784_().m_128347_("CustomModelData", 2);
				collectingHand.m_41784_().m_128379_("af:nonUsable", false);
			} else if (collectingHand.m_41784_().m_128459_("af:xpStored") >= second_light && collectingHand.m_41784_().m_128459_("af:xpStored") < storage_limit) {
				collectingHand.m_41784_().m_128347_("CustomModelData", 3);
				collectingHand.m_41784_().m_128379_("af:nonUsable", false);
			} else if (collectingHand.m_41784_().m_128459_("af:xpStored") >= storage_limit) {
				collectingHand.m_41784_().m_128347_("CustomModelData", 4);
				collectingHand.m_41784_().m_128379_("af:nonUsable", true);
			}
		}
	}
}
