// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

public enum EnchantmentCategory {
	ARMOR, ARMOR_FEET, ARMOR_LEGS, ARMOR_CHEST, ARMOR_HEAD, WEAPON, DIGGER, FISHING_ROD, TRIDENT, BREAKABLE, BOW, WEARABLE, CROSSBOW, VANISHABLE;

	public boolean canEnchant(Item i) {
		return switch (this) {
			case ARMOR -> i instanceof ArmorItem;
			case ARMOR_FEET -> i instanceof ArmorItem a && a.getEquipmentSlot() == EquipmentSlot.FEET;
			case ARMOR_LEGS -> i instanceof ArmorItem a && a.getEquipmentSlot() == EquipmentSlot.LEGS;
			case ARMOR_CHEST -> i instanceof ArmorItem a && a.getEquipmentSlot() == EquipmentSlot.CHEST;
			case ARMOR_HEAD -> i instanceof ArmorItem a && a.getEquipmentSlot() == EquipmentSlot.HEAD;
			case WEAPON -> i instanceof SwordItem;
			case BREAKABLE, VANISHABLE -> i.canBeDepleted();
			case WEARABLE -> i instanceof Equipable;
			// no digger, fishing rod, trident, bow or crossbow exists in this world
			default -> false;
		};
	}
}
