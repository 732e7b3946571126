/*
 * Only the constructor has code: it passes 1 to m_41487_, calls m_41486_ and sets UNCOMMON rarity,
 * and every other behaviour is Item's own.
 */
package net.mcreator.ancientforgemastery.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The lantern after an anchored pearl was made from it: what breaking an empty lantern block gives
 * back. It has no use of its own; it shares WarpingLanternItem's properties and tooltip branch.
 */
public class EmptyWarpingLanternItem extends Item {
	public EmptyWarpingLanternItem() {
		super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.UNCOMMON));
	}
}
