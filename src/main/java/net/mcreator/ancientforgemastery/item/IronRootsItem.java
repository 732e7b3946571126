/*
 * Declares a plain material item with common rarity and no overridden behaviour.
 */
package net.mcreator.ancientforgemastery.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class IronRootsItem extends Item {
	public IronRootsItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
