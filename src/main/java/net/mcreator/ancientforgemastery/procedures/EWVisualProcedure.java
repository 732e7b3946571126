/*
 * Reads the holder's capability and writes back only two things: the stack's tags and the holder's
 * armor attribute. The model update and the armor update are independent. The model update needs
 * af:ew_on on the stack, while the armor update needs only that this very stack is in the off
 * hand.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.UUID;

import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

/**
 * Keeps a ward stack in step with the holder's EW_ON_WARDLET and EW_ON_WARDLING: CustomModelData 1
 * while its Wardlet is out, 2 while its Wardlings are out, 0 with af:ew_on cleared once both flags
 * are off. While the ward is in the off hand it also holds the +(1 + level) armor modifier that
 * EWUnequip takes off. Server side only; tags and the modifier are written only on change.
 */
public class EWVisualProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (!world.m_5776_()) {
			// A holder without the capability reads as defaults, with both flags false, so a
			// flagged stack drops its flag.
			AncientForgemasteryModVariables.PlayerVariables vars = entity.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new AncientForgemasteryModVariables.PlayerVariables());
			// Only the stack that EWMainSummonProcedure flagged follows the flags.
			if (itemstack.m_41784_().m_128471_("af:ew_on")) {
				if (vars.EW_ON_WARDLET || vars.EW_ON_WARDLING) {
					// The Wardlet wins when both flags are on: CustomModelData becomes 1, not 2.
					if (itemstack.m_41784_().m_128459_("CustomModelData") != (vars.EW_ON_WARDLET ? 1 : 2)) {
						itemstack.m_41784_().m_128347_("CustomModelData", vars.EW_ON_WARDLET ? 1 : 2);
					}
				} else {
					// Once af:ew_on is cleared, the stack stops following the flags until it is
					// flagged again.
					itemstack.m_41784_().m_128379_("af:ew_on", false);
					if (itemstack.m_41784_().m_128459_("CustomModelData") != 0) {
						itemstack.m_41784_().m_128347_("CustomModelData", 0);
					}
				}
			}
			// The same amount as the tooltip and AttrValue2Procedure: level 3 gives +4.
			if (entity instanceof LivingEntity _livEnt && _livEnt.m_21206_() == itemstack) {
				// Levels below 1 count as 1, so the smallest bonus is +2, and level 2 gives 1 + 2
				// = 3.
				double armor = 1 + Math.max(1, itemstack.m_41784_().m_128459_("af:lvl"));
				AttributeInstance attribute = _livEnt.m_21051_(Attributes.f_22284_);
				// The fixed UUID marks the one modifier, so each rewrite replaces it instead of
				// adding another.
				UUID uuid = UUID.fromString("f59a2dcf-8fa6-4dda-ba42-cd49e7ba06d7");
				// The modifier is rewritten only when it is missing or its amount differs from the
				// level's, and a matching one is left alone.
				if (attribute != null && (attribute.m_22111_(uuid) == null || attribute.m_22111_(uuid).m_22218_() != armor)) {
					// Removed first so that the add never meets the same UUID already present.
					attribute.m_22120_(uuid);
					attribute.m_22118_(new AttributeModifier(uuid, "EchoingWardArmor", armor, AttributeModifier.Operation.ADDITION));
				}
			}
		}
	}
}
