// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.crafting.Ingredient;

// Implement either name of each member (the mod implements the SRG ones).
public interface ArmorMaterial {
	/**
	 * Overriding neither name of a member recurses forever here; in the game these members are
	 * abstract and must be implemented.
	 */
	default int getDurabilityForType(ArmorItem.Type t) { return m_266425_(t); }
	default int m_266425_(ArmorItem.Type t) { return getDurabilityForType(t); }
	default int getDefenseForType(ArmorItem.Type t) { return m_7366_(t); }
	default int m_7366_(ArmorItem.Type t) { return getDefenseForType(t); }
	default int getEnchantmentValue() { return m_6646_(); }
	default int m_6646_() { return getEnchantmentValue(); }
	default SoundEvent getEquipSound() { return m_7344_(); }
	default SoundEvent m_7344_() { return getEquipSound(); }
	default Ingredient getRepairIngredient() { return m_6230_(); }
	default Ingredient m_6230_() { return getRepairIngredient(); }
	default String getName() { return m_6082_(); }
	default String m_6082_() { return getName(); }
	default float getToughness() { return m_6651_(); }
	default float m_6651_() { return getToughness(); }
	default float getKnockbackResistance() { return m_6649_(); }
	default float m_6649_() { return getKnockbackResistance(); }
}
