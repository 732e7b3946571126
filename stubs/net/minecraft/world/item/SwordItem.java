// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class SwordItem extends TieredItem {
	/**
	 * Damage and speed are ignored here, while the game builds the sword's attack modifiers from
	 * them.
	 */
	public SwordItem(Tier tier, int damage, float speed, Properties p) {
		super(tier, p);
	}

	@Override
	public boolean m_7579_(ItemStack s, LivingEntity target, LivingEntity attacker) {
		s.hurtAndBreak(1, attacker, e -> e.broadcastBreakEvent(EquipmentSlot.MAINHAND));
		return true;
	}
}
