// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Consumer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ForgeEventFactory;

// An item, a count and a tag; damage, name, repair cost and enchantments live in the tag as the game keeps them.
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((Void) null);
	public static final ItemStack f_41583_ = EMPTY;
	public static final DecimalFormat ATTRIBUTE_MODIFIER_FORMAT = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
	public static final DecimalFormat f_41584_ = ATTRIBUTE_MODIFIER_FORMAT;
	private final Item item;
	private int count;
	private int popTime;
	private CompoundTag tag;

	private ItemStack(Void v) { this.item = null; }
	public ItemStack(ItemLike item) { this(item, 1); }
	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
		if (this.item != null && this.item.isDamageable(this)) setDamageValue(getDamageValue());
	}
	/**
	 * capNBT is ignored here, while Forge's ItemStack uses it to set up the stack's capabilities;
	 * this stub also neither reads nor writes ForgeCaps.
	 */
	public ItemStack(ItemLike item, int count, CompoundTag capNBT) { this(item, count); }
	private ItemStack(CompoundTag t) {
		this.item = BuiltInRegistries.ITEM.get(new ResourceLocation(t.getString("id")));
		this.count = t.getByte("Count");
		if (t.contains("tag", 10)) this.tag = t.getCompound("tag").copy();
		if (this.item != null && this.item.isDamageable(this)) setDamageValue(getDamageValue());
	}

	public static ItemStack of(CompoundTag t) {
		try {
			return new ItemStack(t);
		} catch (RuntimeException e) {
			return EMPTY;
		}
	}
	public CompoundTag save(CompoundTag t) {
		t.putString("id", String.valueOf(BuiltInRegistries.ITEM.getKey(getItem())));
		t.putByte("Count", (byte) count);
		if (tag != null) t.put("tag", tag.copy());
		return t;
	}

	// ---- item and count
	public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
	public boolean m_41619_() { return isEmpty(); }
	public Item getItem() { return isEmpty() ? Items.AIR : item; }
	public Item m_41720_() { return getItem(); }
	public boolean is(Item i) { return getItem() == i; }
	public boolean m_150930_(Item i) { return is(i); }
	public boolean is(TagKey<Item> t) { return BuiltInRegistries.ITEM.wrapAsHolder(getItem()).is(t); }
	public boolean m_204117_(TagKey<Item> t) { return is(t); }
	public int getCount() { return isEmpty() ? 0 : count; }
	public int m_41613_() { return getCount(); }
	public void setCount(int n) { count = n; }
	public void m_41764_(int n) { setCount(n); }
	public void grow(int n) { setCount(count + n); }
	public void shrink(int n) { grow(-n); }
	public void m_41774_(int n) { shrink(n); }
	public int getMaxStackSize() { return getItem().getMaxStackSize(this); }
	public boolean isStackable() { return getMaxStackSize() > 1 && (!isDamageableItem() || !isDamaged()); }
	public void setPopTime(int t) { popTime = t; }
	public ItemStack copy() {
		if (isEmpty()) return EMPTY;
		ItemStack s = new ItemStack(item, count);
		s.popTime = popTime;
		s.tag = tag == null ? null : tag.copy();
		return s;
	}
	public ItemStack m_41777_() { return copy(); }
	public ItemStack copyWithCount(int n) {
		if (isEmpty()) return EMPTY;
		ItemStack s = copy();
		s.setCount(n);
		return s;
	}
	public ItemStack copyAndClear() {
		if (isEmpty()) return EMPTY;
		ItemStack s = copy();
		setCount(0);
		return s;
	}
	public ItemStack split(int n) {
		int i = Math.min(n, getCount());
		ItemStack s = copyWithCount(i);
		shrink(i);
		return s;
	}

	public static boolean isSameItem(ItemStack a, ItemStack b) { return a.is(b.getItem()); }
	public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
		if (!a.is(b.getItem())) return false;
		return a.isEmpty() && b.isEmpty() || Objects.equals(a.tag, b.tag);
	}
	public static boolean m_150942_(ItemStack a, ItemStack b) { return isSameItemSameTags(a, b); }
	public static boolean matches(ItemStack a, ItemStack b) {
		if (a == b) return true;
		return a.getCount() == b.getCount() && isSameItemSameTags(a, b);
	}

	// ---- tag
	public boolean hasTag() { return !isEmpty() && tag != null && !tag.isEmpty(); }
	public boolean m_41782_() { return hasTag(); }
	public CompoundTag getTag() { return tag; }
	public CompoundTag m_41783_() { return getTag(); }
	public CompoundTag getOrCreateTag() {
		if (tag == null) tag = new CompoundTag();
		return tag;
	}
	public CompoundTag m_41784_() { return getOrCreateTag(); }
	public void setTag(CompoundTag t) {
		tag = t;
		if (getItem().isDamageable(this)) setDamageValue(getDamageValue());
	}
	public CompoundTag getTagElement(String key) { return tag != null && tag.contains(key, 10) ? tag.getCompound(key) : null; }
	public CompoundTag getOrCreateTagElement(String key) {
		if (tag != null && tag.contains(key, 10)) return tag.getCompound(key);
		CompoundTag c = new CompoundTag();
		addTagElement(key, c);
		return c;
	}
	public void addTagElement(String key, Tag t) { getOrCreateTag().put(key, t); }
	public void removeTagKey(String key) {
		if (tag != null && tag.contains(key)) {
			tag.remove(key);
			if (tag.isEmpty()) tag = null;
		}
	}

	// ---- damage
	public boolean isDamageableItem() {
		if (isEmpty() || getItem().getMaxDamage(this) <= 0) return false;
		return tag == null || !tag.getBoolean("Unbreakable");
	}
	public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }
	public int getDamageValue() { return tag == null ? 0 : tag.getInt("Damage"); }
	public void setDamageValue(int d) { getOrCreateTag().putInt("Damage", Math.max(0, d)); }
	public void m_41721_(int d) { setDamageValue(d); }
	public int getMaxDamage() { return getItem().getMaxDamage(this); }
	// Unbreaking lets each point through with chance 1/(level+1) (armor: 60% plus the rest of that).
	public boolean hurt(int amount, RandomSource random, ServerPlayer player) {
		if (!isDamageableItem()) return false;
		if (amount > 0) {
			int unbreaking = EnchantmentHelper.getItemEnchantmentLevel(Enchantments.UNBREAKING, this);
			int saved = 0;
			for (int i = 0; unbreaking > 0 && i < amount; i++) {
				boolean armor = getItem() instanceof ArmorItem;
				if (armor ? random.nextFloat() >= 0.6F && random.nextInt(unbreaking + 1) > 0 : random.nextInt(unbreaking + 1) > 0) saved++;
			}
			amount -= saved;
			if (amount <= 0) return false;
		}
		// The player argument goes unused, while the game fires the item-durability-changed
		// advancement trigger for that player before it stores the new damage.
		int d = getDamageValue() + amount;
		setDamageValue(d);
		return d >= getMaxDamage();
	}
	public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) { return hurt(amount, random, player); }
	public <T extends LivingEntity> void hurtAndBreak(int amount, T entity, Consumer<T> onBroken) {
		if (entity.level().isClientSide() || entity instanceof Player p && p.getAbilities().instabuild) return;
		if (!isDamageableItem()) return;
		// This calls hurt directly, while Forge first passes the amount through Item.damageItem;
		// on breaking, the game also awards a player the item-broken stat.
		if (hurt(amount, entity.getRandom(), entity instanceof ServerPlayer sp ? sp : null)) {
			onBroken.accept(entity);
			shrink(1);
			setDamageValue(0);
		}
	}
	public int getBaseRepairCost() { return hasTag() && tag.contains("RepairCost", 3) ? tag.getInt("RepairCost") : 0; }
	public int m_41610_() { return getBaseRepairCost(); }
	public void setRepairCost(int c) {
		// A cost of zero or less removes the key here, whereas the game stores the number as
		// given.
		if (c > 0) getOrCreateTag().putInt("RepairCost", c);
		else removeTagKey("RepairCost");
	}
	public void m_41742_(int c) { setRepairCost(c); }

	// ---- names: display.Name holds the custom name as component JSON
	public Component getHoverName() {
		CompoundTag d = getTagElement("display");
		if (d != null && d.contains("Name", 8)) {
			// Only a bare string or a translate or text key is read, which drops style, siblings
			// and arguments; the game parses full component JSON and removes a Name it cannot
			// parse.
			Component c = parseName(d.getString("Name"));
			if (c != null) return c;
		}
		return getItem().getName(this);
	}
	public Component m_41786_() { return getHoverName(); }
	public ItemStack setHoverName(Component c) {
		CompoundTag d = getOrCreateTagElement("display");
		if (c == null) d.remove("Name");
		else {
			JsonObject o = new JsonObject();
			// Only the plain text is stored, so colour, style and translation keys are lost; the
			// game serialises the whole component.
			o.addProperty("text", c.getString());
			d.putString("Name", o.toString());
		}
		return this;
	}
	public ItemStack m_41714_(Component c) { return setHoverName(c); }
	public void resetHoverName() {
		CompoundTag d = getTagElement("display");
		if (d != null) {
			d.remove("Name");
			if (d.isEmpty()) removeTagKey("display");
		}
		if (tag != null && tag.isEmpty()) tag = null;
	}
	public void m_41787_() { resetHoverName(); }
	public boolean hasCustomHoverName() {
		CompoundTag d = getTagElement("display");
		return d != null && d.contains("Name", 8);
	}
	public boolean m_41788_() { return hasCustomHoverName(); }
	private static Component parseName(String json) {
		try {
			JsonElement e = JsonParser.parseString(json);
			if (e.isJsonPrimitive()) return Component.literal(e.getAsString());
			if (e.isJsonObject()) {
				JsonObject o = e.getAsJsonObject();
				if (o.has("translate")) return Component.translatable(o.get("translate").getAsString());
				if (o.has("text")) return Component.literal(o.get("text").getAsString());
			}
		} catch (RuntimeException ex) {
			// not JSON: the game drops such a name
		}
		return null;
	}
	// "[name]" in the rarity's colour, italic when renamed
	public Component getDisplayName() {
		MutableComponent name = Component.empty().append(getHoverName());
		if (hasCustomHoverName()) name.withStyle(ChatFormatting.ITALIC);
		// The game also attaches a hover event to this bracketed name that shows the item.
		MutableComponent c = Component.literal("[").append(name).append("]");
		if (!isEmpty()) c.withStyle(getRarity().color);
		return c;
	}
	public Component m_41611_() { return getDisplayName(); }
	public Rarity getRarity() { return getItem().getRarity(this); }
	public String getDescriptionId() { return getItem().getDescriptionId(this); }

	// ---- enchantments, stored as the game stores them: "Enchantments" [{id, lvl}]
	public boolean isEnchanted() { return tag != null && tag.contains("Enchantments", 9) && !tag.getList("Enchantments", 10).isEmpty(); }
	public boolean m_41793_() { return isEnchanted(); }
	public ListTag getEnchantmentTags() { return tag != null ? tag.getList("Enchantments", 10) : new ListTag(); }
	public void enchant(Enchantment e, int level) {
		getOrCreateTag();
		if (!tag.contains("Enchantments", 9)) tag.put("Enchantments", new ListTag());
		tag.getList("Enchantments", 10).add(EnchantmentHelper.storeEnchantment(EnchantmentHelper.getEnchantmentId(e), (byte) level));
	}
	public boolean isEnchantable() { return getItem().isEnchantable(this) && !isEnchanted(); }
	public int getEnchantmentLevel(Enchantment e) { return getItem().getEnchantmentLevel(this, e); }
	public boolean isBookEnchantable(ItemStack book) { return getItem().isBookEnchantable(this, book); }
	public boolean canApplyAtEnchantingTable(Enchantment e) { return getItem().canApplyAtEnchantingTable(this, e); }
	public EquipmentSlot getEquipmentSlot() { return getItem().getEquipmentSlot(this); }
	public boolean canEquip(EquipmentSlot slot, Entity e) { return getItem().canEquip(this, slot, e); }

	// ---- use
	public void inventoryTick(Level l, Entity e, int slot, boolean selected) {
		if (popTime > 0) popTime--;
		if (item != null) item.m_6883_(this, l, e, slot, selected);
	}
	public void onArmorTick(Level l, Player p) { getItem().onArmorTick(this, l, p); }
	public InteractionResultHolder<ItemStack> use(Level l, Player p, InteractionHand h) { return getItem().m_7203_(l, p, h); }
	/**
	 * This calls the item directly, while Forge's ItemStack routes it through its place hooks, the
	 * adventure-mode check and the item-used stat.
	 */
	public InteractionResult useOn(UseOnContext c) { return getItem().m_6225_(c); }
	public InteractionResult interactLivingEntity(Player p, LivingEntity e, InteractionHand h) { return getItem().m_6880_(this, p, e, h); }
	public ItemStack finishUsingItem(Level l, LivingEntity e) { return getItem().m_5922_(this, l, e); }
	public void releaseUsing(Level l, LivingEntity e, int timeLeft) { getItem().m_5551_(this, l, e, timeLeft); }
	public int getUseDuration() { return getItem().m_8105_(this); }
	public UseAnim getUseAnimation() { return getItem().m_6164_(this); }
	public void hurtEnemy(LivingEntity target, Player attacker) {
		// The item's hurtEnemy result is dropped, while the game awards the attacker the item-used
		// stat when it is true.
		getItem().m_7579_(this, target, attacker);
	}
	public boolean isEdible() { return getItem().isEdible(); }

	// ---- tooltip: name, the item's own lines, enchantments, then Forge's ItemTooltipEvent
	public List<Component> getTooltipLines(Player p, TooltipFlag flag) {
		// This leaves out what the game adds beyond these lines: HideFlags handling, attribute
		// modifiers, the Unbreakable line and the NBT tag count.
		List<Component> list = new ArrayList<>();
		MutableComponent name = Component.empty().append(getHoverName()).withStyle(getRarity().color);
		if (hasCustomHoverName()) name.withStyle(ChatFormatting.ITALIC);
		list.add(name);
		getItem().m_7373_(this, p == null ? null : p.level(), list, flag);
		if (hasTag()) appendEnchantmentNames(list, getEnchantmentTags());
		if (flag.isAdvanced()) {
			if (isDamaged()) list.add(Component.translatable("item.durability", getMaxDamage() - getDamageValue(), getMaxDamage()));
			list.add(Component.literal(String.valueOf(BuiltInRegistries.ITEM.getKey(getItem()))).withStyle(ChatFormatting.DARK_GRAY));
		}
		ForgeEventFactory.onItemTooltip(this, p, list, flag);
		return list;
	}
	public static void appendEnchantmentNames(List<Component> list, ListTag enchantments) {
		for (int i = 0; i < enchantments.size(); i++) {
			CompoundTag t = enchantments.getCompound(i);
			Enchantment e = BuiltInRegistries.ENCHANTMENT.get(EnchantmentHelper.getEnchantmentId(t));
			if (e != null) list.add(e.getFullname(EnchantmentHelper.getEnchantmentLevel(t)));
		}
	}

	@Override
	public String toString() { return getCount() + " " + getItem(); }
}
