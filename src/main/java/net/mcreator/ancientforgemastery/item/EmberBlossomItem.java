/*
 * An item class whose only code is its constructor, so every stack of it behaves as a plain Item.
 */
package net.mcreator.ancientforgemastery.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Plain item with no behaviour: COMMON rarity and 64 passed to m_41487_.
 */
public class EmberBlossomItem extends Item {
	public EmberBlossomItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
