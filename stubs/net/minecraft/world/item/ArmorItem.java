// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item implements Equipable {
	protected final Type type;
	protected final ArmorMaterial material;
	private final int defense;
	private final float toughness;
	protected final float knockbackResistance;

	/**
	 * Unlike the game, the constructor registers no dispenser behavior, so a dispenser does not
	 * put this armor on a nearby entity.
	 */
	public ArmorItem(ArmorMaterial material, Type type, Properties p) {
		super(p.defaultDurability(material.m_266425_(type)));
		this.material = material;
		this.type = type;
		this.defense = material.m_7366_(type);
		this.toughness = material.m_6651_();
		this.knockbackResistance = material.m_6649_();
	}

	public Type getType() { return type; }
	public float getToughness() { return toughness; }
	// worn in its own slot: its defense and toughness (and knockback resistance, when it has any) as additions, one id per slot
	@Override
	public Map<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot slot) {
		if (slot != type.getSlot()) return Map.of();
		// The id comes from the type name; the game takes each armor type's id from a fixed table.
		UUID id = UUID.nameUUIDFromBytes(("armor " + type.getName()).getBytes(StandardCharsets.UTF_8));
		Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();
		modifiers.put(Attributes.ARMOR, new AttributeModifier(id, "Armor modifier", defense, AttributeModifier.Operation.ADDITION));
		modifiers.put(Attributes.ARMOR_TOUGHNESS, new AttributeModifier(id, "Armor toughness", toughness, AttributeModifier.Operation.ADDITION));
		if (knockbackResistance > 0) modifiers.put(Attributes.KNOCKBACK_RESISTANCE, new AttributeModifier(id, "Armor knockback resistance", knockbackResistance, AttributeModifier.Operation.ADDITION));
		return modifiers;
	}
	@Override
	public EquipmentSlot getEquipmentSlot() { return type.getSlot(); }
	@Override
	public EquipmentSlot getEquipmentSlot(net.minecraft.world.item.ItemStack s) { return type.getSlot(); }
	@Override
	public SoundEvent getEquipSound() { return material.m_7344_(); }
	@Override
	public int m_6473_() { return material.m_6646_(); }
	@Override
	public boolean m_6832_(ItemStack s, ItemStack repair) { return material.m_6230_().test(repair) || super.m_6832_(s, repair); }
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level l, Player p, InteractionHand h) { return swapWithEquipmentSlot(this, l, p, h); }

	public enum Type {
		HELMET(EquipmentSlot.HEAD, "helmet"), CHESTPLATE(EquipmentSlot.CHEST, "chestplate"), LEGGINGS(EquipmentSlot.LEGS, "leggings"), BOOTS(EquipmentSlot.FEET, "boots");

		private final EquipmentSlot slot;
		private final String name;

		Type(EquipmentSlot slot, String name) { this.slot = slot; this.name = name; }

		public EquipmentSlot getSlot() { return slot; }
		public String getName() { return name; }
	}
}
