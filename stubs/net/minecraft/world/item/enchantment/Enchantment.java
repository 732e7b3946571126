// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

// Overridable members keep their body under the SRG name.
public abstract class Enchantment {
	public final EnchantmentCategory category;
	private final Rarity rarity;
	private final EquipmentSlot[] slots;
	private String descriptionId;

	protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
		this.rarity = rarity; this.category = category; this.slots = slots;
	}

	public Rarity getRarity() { return m_44699_(); }
	public Rarity m_44699_() { return rarity; }
	public EquipmentSlot[] getSlots() { return slots; }
	public int getMaxLevel() { return m_6586_(); }
	public int m_6586_() { return 1; }
	public int getMinCost(int level) { return m_6183_(level); }
	public int m_6183_(int level) { return 1 + level * 10; }
	public final boolean isCompatibleWith(Enchantment other) { return checkCompatibility(other) && other.checkCompatibility(this); }
	public final boolean m_44695_(Enchantment other) { return isCompatibleWith(other); }
	protected boolean checkCompatibility(Enchantment other) { return m_5975_(other); }
	protected boolean m_5975_(Enchantment other) { return this != other; }
	public boolean canEnchant(ItemStack s) { return m_6081_(s); }
	public boolean m_6081_(ItemStack s) { return canApplyAtEnchantingTable(s); }
	public boolean canApplyAtEnchantingTable(ItemStack s) { return s.canApplyAtEnchantingTable(this); }
	public boolean isTreasureOnly() { return m_6591_(); }
	public boolean m_6591_() { return false; }
	public boolean isCurse() { return m_6589_(); }
	public boolean m_6589_() { return false; }
	public boolean m_6594_() { return true; }
	public boolean m_6592_() { return true; }
	public String getDescriptionId() { return m_44704_(); }
	public String m_44704_() {
		if (descriptionId == null) {
			ResourceLocation id = BuiltInRegistries.ENCHANTMENT.getKey(this);
			// An unregistered enchantment gives "enchantment.unregistered" here, while the game's
			// Util.makeDescriptionId gives "enchantment.unregistered_sadface".
			descriptionId = id == null ? "enchantment.unregistered" : "enchantment." + id.getNamespace() + "." + id.getPath().replace('/', '.');
		}
		return descriptionId;
	}
	// "Sharpness III": red for curses, the level left out when the enchantment has one level only
	public Component getFullname(int level) { return m_44700_(level); }
	public Component m_44700_(int level) {
		MutableComponent c = Component.translatable(m_44704_());
		c.withStyle(isCurse() ? ChatFormatting.RED : ChatFormatting.GRAY);
		if (level != 1 || getMaxLevel() != 1) c.append(" ").append(Component.translatable("enchantment.level." + level));
		return c;
	}

	@Override
	public String toString() { return "Enchantment{" + BuiltInRegistries.ENCHANTMENT.getKey(this) + "}"; }

	public enum Rarity {
		COMMON(10), UNCOMMON(5), RARE(2), VERY_RARE(1);

		private final int weight;

		Rarity(int weight) { this.weight = weight; }
	}
}
