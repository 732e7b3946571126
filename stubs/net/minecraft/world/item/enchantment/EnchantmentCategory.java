// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

public enum EnchantmentCategory {
	ARMOR, ARMOR_FEET, ARMOR_CHEST, WEAPON, DIGGER, TRIDENT, BREAKABLE, BOW, WEARABLE, CROSSBOW;

	public boolean canEnchant(Item i) {
		return switch (this) {
			case ARMOR -> i instanceof ArmorItem;
			case ARMOR_FEET -> i instanceof ArmorItem a && a.getEquipmentSlot() == EquipmentSlot.FEET;
			case ARMOR_CHEST -> i instanceof ArmorItem a && a.getEquipmentSlot() == EquipmentSlot.CHEST;
			case WEAPON -> i instanceof SwordItem;
			case BREAKABLE -> i.canBeDepleted();
			// Unlike the game, an item whose block is Equipable is not counted.
			case WEARABLE -> i instanceof Equipable;
			// no digger, trident, bow or crossbow exists in this world
			default -> false;
		};
	}
}
