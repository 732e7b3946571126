/*
 * Registers a plain item with UNCOMMON rarity, builder settings and no behaviour of its own.
 */
package net.mcreator.ancientforgemastery.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class RemnantArtifactItem extends Item {
	public RemnantArtifactItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
	}
}
