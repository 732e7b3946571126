// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item.enchantment;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment.Rarity;

// The vanilla enchantments with their rarity, category, levels and the pairs that exclude each other.
public class Enchantments {
	private static final EquipmentSlot[] ARMOR = { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET };
	private static final EquipmentSlot[] MAIN = { EquipmentSlot.MAINHAND };
	private static final EquipmentSlot[] ALL = EquipmentSlot.values();
	public static final Enchantment ALL_DAMAGE_PROTECTION = reg("protection", Rarity.COMMON, EnchantmentCategory.ARMOR, ARMOR, 4, 0);
	public static final Enchantment FIRE_PROTECTION = reg("fire_protection", Rarity.UNCOMMON, EnchantmentCategory.ARMOR, ARMOR, 4, 0);
	public static final Enchantment BLAST_PROTECTION = reg("blast_protection", Rarity.RARE, EnchantmentCategory.ARMOR, ARMOR, 4, 0);
	public static final Enchantment PROJECTILE_PROTECTION = reg("projectile_protection", Rarity.UNCOMMON, EnchantmentCategory.ARMOR, ARMOR, 4, 0);
	public static final Enchantment THORNS = reg("thorns", Rarity.VERY_RARE, EnchantmentCategory.ARMOR_CHEST, ARMOR, 3, 0);
	public static final Enchantment DEPTH_STRIDER = reg("depth_strider", Rarity.RARE, EnchantmentCategory.ARMOR_FEET, ARMOR, 3, 0);
	/**
	 * The game gives frost walker the feet slot only; here it lists all four armor slots, so
	 * getEnchantmentLevel for a living entity also finds it on helmet, chestplate and leggings.
	 */
	public static final Enchantment FROST_WALKER = reg("frost_walker", Rarity.RARE, EnchantmentCategory.ARMOR_FEET, ARMOR, 2, TREASURE());
	public static final Enchantment BINDING_CURSE = reg("binding_curse", Rarity.VERY_RARE, EnchantmentCategory.WEARABLE, ARMOR, 1, TREASURE() | CURSE());
	public static final Enchantment SHARPNESS = reg("sharpness", Rarity.COMMON, EnchantmentCategory.WEAPON, MAIN, 5, 0);
	public static final Enchantment SMITE = reg("smite", Rarity.UNCOMMON, EnchantmentCategory.WEAPON, MAIN, 5, 0);
	public static final Enchantment BANE_OF_ARTHROPODS = reg("bane_of_arthropods", Rarity.UNCOMMON, EnchantmentCategory.WEAPON, MAIN, 5, 0);
	public static final Enchantment MOB_LOOTING = reg("looting", Rarity.RARE, EnchantmentCategory.WEAPON, MAIN, 3, 0);
	public static final Enchantment SILK_TOUCH = reg("silk_touch", Rarity.VERY_RARE, EnchantmentCategory.DIGGER, MAIN, 1, 0);
	public static final Enchantment UNBREAKING = reg("unbreaking", Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, MAIN, 3, ANY_DAMAGEABLE());
	public static final Enchantment BLOCK_FORTUNE = reg("fortune", Rarity.RARE, EnchantmentCategory.DIGGER, MAIN, 3, 0);
	public static final Enchantment INFINITY_ARROWS = reg("infinity", Rarity.VERY_RARE, EnchantmentCategory.BOW, MAIN, 1, 0);
	public static final Enchantment LOYALTY = reg("loyalty", Rarity.UNCOMMON, EnchantmentCategory.TRIDENT, MAIN, 3, 0);
	public static final Enchantment RIPTIDE = reg("riptide", Rarity.RARE, EnchantmentCategory.TRIDENT, MAIN, 3, 0);
	public static final Enchantment CHANNELING = reg("channeling", Rarity.VERY_RARE, EnchantmentCategory.TRIDENT, MAIN, 1, 0);
	public static final Enchantment MULTISHOT = reg("multishot", Rarity.RARE, EnchantmentCategory.CROSSBOW, MAIN, 1, 0);
	public static final Enchantment PIERCING = reg("piercing", Rarity.COMMON, EnchantmentCategory.CROSSBOW, MAIN, 4, 0);
	public static final Enchantment MENDING = reg("mending", Rarity.RARE, EnchantmentCategory.BREAKABLE, ALL, 1, TREASURE());

	static {
		Enchantment[] protections = { ALL_DAMAGE_PROTECTION, FIRE_PROTECTION, BLAST_PROTECTION, PROJECTILE_PROTECTION };
		Enchantment[] damage = { SHARPNESS, SMITE, BANE_OF_ARTHROPODS };
		for (Enchantment a : protections) for (Enchantment b : protections) if (a != b) exclude(a, b);
		for (Enchantment a : damage) for (Enchantment b : damage) if (a != b) exclude(a, b);
		exclude(SILK_TOUCH, BLOCK_FORTUNE);
		exclude(SILK_TOUCH, MOB_LOOTING);
		exclude(DEPTH_STRIDER, FROST_WALKER);
		exclude(INFINITY_ARROWS, MENDING);
		exclude(RIPTIDE, LOYALTY);
		exclude(RIPTIDE, CHANNELING);
		exclude(MULTISHOT, PIERCING);
	}

	private static int TREASURE() { return 1; }
	private static int CURSE() { return 2; }
	private static int ANY_DAMAGEABLE() { return 8; }

	private static void exclude(Enchantment a, Enchantment b) {
		((Vanilla) a).excluded.add(b);
		((Vanilla) b).excluded.add(a);
	}

	private static Enchantment reg(String id, Rarity r, EnchantmentCategory c, EquipmentSlot[] slots, int max, int flags) {
		return Registry.register(BuiltInRegistries.ENCHANTMENT, new ResourceLocation(id), new Vanilla(r, c, slots, max, flags));
	}

	private static final class Vanilla extends Enchantment {
		private final int maxLevel, flags;
		final Set<Enchantment> excluded = new HashSet<>();

		Vanilla(Rarity r, EnchantmentCategory c, EquipmentSlot[] slots, int maxLevel, int flags) {
			super(r, c, slots);
			this.maxLevel = maxLevel;
			this.flags = flags;
		}

		@Override
		public int m_6586_() { return maxLevel; }
		@Override
		public boolean m_6591_() { return (flags & 1) != 0; }
		@Override
		public boolean m_6589_() { return (flags & 2) != 0; }
		@Override
		protected boolean m_5975_(Enchantment other) { return super.m_5975_(other) && !excluded.contains(other); }
		@Override
		public boolean m_6081_(ItemStack s) {
			if ((flags & 8) != 0 && s.isDamageableItem()) return true;
			if (this == THORNS && s.getItem() instanceof ArmorItem) return true;
			return super.m_6081_(s);
		}
	}
}
