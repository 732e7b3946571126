// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class EnchantmentHelper {
	public static CompoundTag storeEnchantment(ResourceLocation id, int level) {
		CompoundTag t = new CompoundTag();
		t.putString("id", String.valueOf(id));
		t.putShort("lvl", (short) level);
		return t;
	}
	public static void setEnchantmentLevel(CompoundTag t, int level) { t.putShort("lvl", (short) level); }
	public static int getEnchantmentLevel(CompoundTag t) { return Mth.clamp(t.getInt("lvl"), 0, 255); }
	public static ResourceLocation getEnchantmentId(CompoundTag t) { return ResourceLocation.tryParse(t.getString("id")); }
	public static ResourceLocation getEnchantmentId(Enchantment e) { return BuiltInRegistries.ENCHANTMENT.getKey(e); }

	// The level in the stack's own "Enchantments" list (0 when absent).
	public static int getTagEnchantmentLevel(Enchantment e, ItemStack s) {
		if (s.isEmpty()) return 0;
		ResourceLocation id = getEnchantmentId(e);
		ListTag list = s.getEnchantmentTags();
		for (int i = 0; i < list.size(); i++) {
			CompoundTag t = list.getCompound(i);
			if (id != null && id.equals(getEnchantmentId(t))) return getEnchantmentLevel(t);
		}
		return 0;
	}
	public static int getItemEnchantmentLevel(Enchantment e, ItemStack s) { return s.getEnchantmentLevel(e); }
	public static int getEnchantmentLevel(Enchantment e, LivingEntity entity) {
		int best = 0;
		for (EquipmentSlot slot : e.getSlots()) best = Math.max(best, getItemEnchantmentLevel(e, entity.getItemBySlot(slot)));
		return best;
	}
	public static boolean hasBindingCurse(ItemStack s) { return getItemEnchantmentLevel(Enchantments.BINDING_CURSE, s) > 0; }

	// Enchanted books answer with their stored enchantments, other stacks with their own; in stored order.
	public static Map<Enchantment, Integer> getEnchantments(ItemStack s) {
		ListTag list = s.is(Items.ENCHANTED_BOOK) ? EnchantedBookItem.getEnchantments(s) : s.getEnchantmentTags();
		return deserializeEnchantments(list);
	}
	public static Map<Enchantment, Integer> m_44831_(ItemStack s) { return getEnchantments(s); }
	public static Map<Enchantment, Integer> deserializeEnchantments(ListTag list) {
		Map<Enchantment, Integer> m = new LinkedHashMap<>();
		for (int i = 0; i < list.size(); i++) {
			CompoundTag t = list.getCompound(i);
			ResourceLocation id = getEnchantmentId(t);
			Enchantment e = id == null ? null : BuiltInRegistries.ENCHANTMENT.get(id);
			if (e != null) m.put(e, getEnchantmentLevel(t));
		}
		return m;
	}
	public static void setEnchantments(Map<Enchantment, Integer> map, ItemStack s) {
		ListTag list = new ListTag();
		for (Map.Entry<Enchantment, Integer> en : map.entrySet()) {
			Enchantment e = en.getKey();
			if (e == null) continue;
			int level = en.getValue();
			list.add(storeEnchantment(getEnchantmentId(e), level));
			if (s.is(Items.ENCHANTED_BOOK)) EnchantedBookItem.addEnchantment(s, new EnchantmentInstance(e, level));
		}
		if (list.isEmpty()) s.removeTagKey("Enchantments");
		else if (!s.is(Items.ENCHANTED_BOOK)) s.addTagElement("Enchantments", list);
	}
	public static void m_44865_(Map<Enchantment, Integer> map, ItemStack s) { setEnchantments(map, s); }
}
