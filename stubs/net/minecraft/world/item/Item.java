// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

// Overridable members keep their body under the SRG name, which the mod overrides; the Mojang name leads there.
public class Item implements ItemLike {
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	private final int maxStackSize, maxDamage;
	private final Rarity rarity;
	private final Item craftingRemainingItem;
	private final FoodProperties foodProperties;
	private final boolean isFireResistant, canRepair;
	private String descriptionId;

	/**
	 * Unlike Forge, the constructor never calls initializeClient, so client extensions an item
	 * gives there are never collected.
	 */
	public Item(Properties p) {
		this.maxStackSize = p.maxStackSize;
		this.maxDamage = p.maxDamage;
		this.rarity = p.rarity;
		this.craftingRemainingItem = p.craftingRemainingItem;
		this.foodProperties = p.foodProperties;
		this.isFireResistant = p.isFireResistant;
		this.canRepair = p.canRepair;
	}

	public static Item byBlock(Block b) { return BY_BLOCK.getOrDefault(b, Items.AIR); }

	@Override
	public Item asItem() { return this; }
	public int getMaxStackSize() { return maxStackSize; }
	public int m_41459_() { return getMaxStackSize(); }
	public int getMaxDamage() { return maxDamage; }
	public int m_41462_() { return getMaxDamage(); }
	public boolean canBeDepleted() { return maxDamage > 0; }
	public boolean m_41465_() { return canBeDepleted(); }
	public boolean isFireResistant() { return isFireResistant; }
	public boolean isEdible() { return foodProperties != null; }
	public FoodProperties getFoodProperties() { return foodProperties; }
	public Rarity getRarity(ItemStack s) { return m_41460_(s); }
	public Rarity m_41460_(ItemStack s) {
		if (!s.isEnchanted()) return rarity;
		return switch (rarity) {
			case COMMON, UNCOMMON -> Rarity.RARE;
			case RARE -> Rarity.EPIC;
			default -> rarity;
		};
	}

	public InteractionResultHolder<ItemStack> use(Level l, Player p, InteractionHand h) { return m_7203_(l, p, h); }
	public InteractionResultHolder<ItemStack> m_7203_(Level l, Player p, InteractionHand h) {
		ItemStack s = p.getItemInHand(h);
		if (isEdible()) {
			if (p.canEat(foodProperties.canAlwaysEat())) {
				p.startUsingItem(h);
				return InteractionResultHolder.consume(s);
			}
			return InteractionResultHolder.fail(s);
		}
		return InteractionResultHolder.pass(s);
	}
	public InteractionResult useOn(UseOnContext c) { return m_6225_(c); }
	public InteractionResult m_6225_(UseOnContext c) { return InteractionResult.PASS; }
	public InteractionResult interactLivingEntity(ItemStack s, Player p, LivingEntity e, InteractionHand h) { return m_6880_(s, p, e, h); }
	public InteractionResult m_6880_(ItemStack s, Player p, LivingEntity e, InteractionHand h) { return InteractionResult.PASS; }
	public void inventoryTick(ItemStack s, Level l, Entity e, int slot, boolean selected) { m_6883_(s, l, e, slot, selected); }
	public void m_6883_(ItemStack s, Level l, Entity e, int slot, boolean selected) {}
	public ItemStack finishUsingItem(ItemStack s, Level l, LivingEntity e) { return m_5922_(s, l, e); }
	public ItemStack m_5922_(ItemStack s, Level l, LivingEntity e) { return isEdible() ? e.eat(l, s) : s; }
	public void releaseUsing(ItemStack s, Level l, LivingEntity e, int timeLeft) { m_5551_(s, l, e, timeLeft); }
	public void m_5551_(ItemStack s, Level l, LivingEntity e, int timeLeft) {}
	public UseAnim getUseAnimation(ItemStack s) { return m_6164_(s); }
	public UseAnim m_6164_(ItemStack s) { return isEdible() ? UseAnim.EAT : UseAnim.NONE; }
	public int getUseDuration(ItemStack s) { return m_8105_(s); }
	public int m_8105_(ItemStack s) { return isEdible() ? (foodProperties.isFastFood() ? 16 : 32) : 0; }
	public boolean hurtEnemy(ItemStack s, LivingEntity target, LivingEntity attacker) { return m_7579_(s, target, attacker); }
	public boolean m_7579_(ItemStack s, LivingEntity target, LivingEntity attacker) { return false; }
	public boolean isValidRepairItem(ItemStack s, ItemStack repair) { return m_6832_(s, repair); }
	public boolean m_6832_(ItemStack s, ItemStack repair) { return false; }
	public boolean m_5812_(ItemStack s) { return s.isEnchanted(); }
	public boolean isEnchantable(ItemStack s) { return m_8120_(s); }
	public boolean m_8120_(ItemStack s) { return getMaxStackSize() == 1 && canBeDepleted(); }
	public int getEnchantmentValue() { return m_6473_(); }
	public int m_6473_() { return 0; }
	public void appendHoverText(ItemStack s, Level l, List<Component> tooltip, TooltipFlag flag) { m_7373_(s, l, tooltip, flag); }
	public void m_7373_(ItemStack s, Level l, List<Component> tooltip, TooltipFlag flag) {}
	public String getDescriptionId() { return m_5524_(); }
	public String m_5524_() {
		if (descriptionId == null) {
			ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
			descriptionId = id == null ? "item.unregistered_sadface" : "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
		}
		return descriptionId;
	}
	public String getDescriptionId(ItemStack s) { return m_5671_(s); }
	public String m_5671_(ItemStack s) { return m_5524_(); }
	public Component getName(ItemStack s) { return m_7626_(s); }
	public Component m_7626_(ItemStack s) { return Component.translatable(m_5671_(s)); }
	public Component getDescription() { return Component.translatable(m_5524_()); }

	// Forge's item hooks
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return !oldStack.equals(newStack);
	}
	public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment e) { return e.category.canEnchant(stack.getItem()); }
	public int getEnchantmentLevel(ItemStack stack, Enchantment e) { return EnchantmentHelper.getTagEnchantmentLevel(e, stack); }
	public int getMaxDamage(ItemStack stack) { return m_41462_(); }
	public boolean isDamageable(ItemStack stack) { return m_41465_(); }
	public int getMaxStackSize(ItemStack stack) { return m_41459_(); }
	public EquipmentSlot getEquipmentSlot(ItemStack stack) { return null; }
	public boolean canEquip(ItemStack stack, EquipmentSlot slot, Entity e) { return Mob.getEquipmentSlotForItem(stack) == slot; }
	public String getArmorTexture(ItemStack stack, Entity e, EquipmentSlot slot, String type) { return null; }
	public void onArmorTick(ItemStack stack, Level l, Player p) {}
	// what the stack adds to its wearer's attributes in that slot (the game keeps a multimap; one modifier per attribute is all this needs)
	public Map<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot slot) { return Map.of(); }
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

	@Override
	public String toString() {
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
		return id == null ? getClass().getSimpleName() : id.getPath();
	}

	/**
	 * There is no setter for craftingRemainingItem or canRepair, so they always stay null and
	 * true; the game offers craftRemainder and Forge offers setNoRepair.
	 */
	public static class Properties {
		int maxStackSize = 64, maxDamage;
		Item craftingRemainingItem;
		Rarity rarity = Rarity.COMMON;
		FoodProperties foodProperties;
		boolean isFireResistant, canRepair = true;

		public Properties food(FoodProperties f) { foodProperties = f; return this; }
		public Properties m_41489_(FoodProperties f) { return food(f); }
		public Properties stacksTo(int n) {
			if (maxDamage > 0) throw new RuntimeException("An item cannot both stack and take damage");
			maxStackSize = n;
			return this;
		}
		public Properties m_41487_(int n) { return stacksTo(n); }
		public Properties defaultDurability(int d) { return maxDamage == 0 ? durability(d) : this; }
		public Properties durability(int d) { maxDamage = d; maxStackSize = 1; return this; }
		public Properties m_41503_(int d) { return durability(d); }
		public Properties rarity(Rarity r) { rarity = r; return this; }
		public Properties m_41497_(Rarity r) { return rarity(r); }
		public Properties fireResistant() { isFireResistant = true; return this; }
		public Properties m_41486_() { return fireResistant(); }
	}
}
