// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.Level;

// Its enchantments sit in "StoredEnchantments", not "Enchantments".
public class EnchantedBookItem extends Item {
	public EnchantedBookItem(Properties p) { super(p); }

	public static ListTag getEnchantments(ItemStack s) {
		CompoundTag t = s.getTag();
		return t != null ? t.getList("StoredEnchantments", 10) : new ListTag();
	}
	public static ListTag m_41163_(ItemStack s) { return getEnchantments(s); }
	public static void addEnchantment(ItemStack s, EnchantmentInstance e) {
		ListTag list = getEnchantments(s);
		ResourceLocation id = EnchantmentHelper.getEnchantmentId(e.enchantment);
		boolean found = false;
		for (int i = 0; i < list.size(); i++) {
			CompoundTag t = list.getCompound(i);
			if (id.equals(EnchantmentHelper.getEnchantmentId(t))) {
				if (EnchantmentHelper.getEnchantmentLevel(t) < e.level) EnchantmentHelper.setEnchantmentLevel(t, e.level);
				found = true;
				break;
			}
		}
		if (!found) list.add(EnchantmentHelper.storeEnchantment(id, e.level));
		s.getOrCreateTag().put("StoredEnchantments", list);
	}

	@Override
	public boolean m_5812_(ItemStack s) { return true; }
	@Override
	public boolean m_8120_(ItemStack s) { return false; }
	@Override
	public void m_7373_(ItemStack s, Level l, List<Component> tooltip, TooltipFlag flag) { ItemStack.appendEnchantmentNames(tooltip, getEnchantments(s)); }
}
