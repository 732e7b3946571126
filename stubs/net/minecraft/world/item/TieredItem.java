// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item;

/**
 * There is no getTier, and enchantability is not taken from the tier as it is in the game.
 */
public class TieredItem extends Item {
	private final Tier tier;

	public TieredItem(Tier tier, Properties p) {
		super(p.defaultDurability(tier.m_6609_()));
		this.tier = tier;
	}

	@Override
	public boolean m_6832_(ItemStack s, ItemStack repair) { return tier.m_6282_().test(repair) || super.m_6832_(s, repair); }
}
