/*
 * An armor item whose material is an anonymous ArmorMaterial built in the constructor, with Helmet
 * as its one concrete subclass. On the client, Helmet replaces the wearer's armor model with one
 * whose head part comes from Modelhowling_helmet's layer and whose other parts are empty. On every
 * inventory tick of the stack worn on the head, it hands the world, the wearer and that stack to
 * HHMainProcedure.
 */
package net.mcreator.ancientforgemastery.item;

import java.util.Collections;
import java.util.Map;
import java.util.function.Consumer;

import net.mcreator.ancientforgemastery.client.model.Modelhowling_helmet;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.procedures.HHMainProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Armor with its material defined inline, repaired with Wolf Fur. Only the helmet uses it, so the
 * numbers are the helmet's.
 */
public abstract class HowlingItem extends ArmorItem {
	public HowlingItem(ArmorItem.Type type, Item.Properties properties) {
		super(new ArmorMaterial() {
			// Ignores type, so every piece built on this material would get 363 here and 3 below.
			public int m_266425_(ArmorItem.Type type) {
				return 363;
			}

			public int m_7366_(ArmorItem.Type type) {
				return 3;
			}

			public int m_6646_() {
				return 15;
			}

			public SoundEvent m_7344_() {
				return SoundEvents.ARMOR_EQUIP_LEATHER;
			}

			public Ingredient m_6230_() {
				// A new Ingredient is built on each call, so WOLF_FUR must already be registered
				// whenever the repair ingredient is asked for.
				return Ingredient.m_43927_(new ItemStack(AncientForgemasteryModItems.WOLF_FUR.get()));
			}

			public String m_6082_() {
				// The material name would normally feed the default armor texture path, but
				// Helmet's getArmorTexture replaces that path.
				return "howling";
			}

			public float m_6651_() {
				return 2f;
			}

			public float m_6649_() {
				return 0f;
			}
		}, type, properties);
	}

	public static class Helmet extends HowlingItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties().m_41486_().m_41497_(Rarity.UNCOMMON));
		}

		@Override
		public void initializeClient(Consumer<IClientItemExtensions> consumer) {
			consumer.accept(new IClientItemExtensions() {
				@Override
				public HumanoidModel getHumanoidArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel defaultModel) {
					// One shared empty part fills every slot that the helmet must not draw.
					ModelPart empty = new ModelPart(Collections.emptyList(), Collections.emptyMap());
					// HumanoidModel looks up all seven named children when it is built, so each
					// key must be present even when it is empty. Only head carries geometry, and a
					// new Modelhowling_helmet is made from the layer on every call.
					return new HumanoidModel(new ModelPart(Collections.emptyList(),
							Map.of("head", new Modelhowling_helmet(Minecraft.m_91087_().m_167973_().m_171103_(Modelhowling_helmet.LAYER_LOCATION)).Helmet, "hat", empty, "body", empty,
									"right_arm", empty, "left_arm", empty, "right_leg", empty, "left_leg", empty)));
				}
			});
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// Ignores all of its arguments, so every stack, wearer and layer uses this one
			// texture.
			return "ancient_forgemastery:textures/models/armor/howling_helmet.png";
		}

		@Override
		public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
			super.m_6883_(itemstack, world, entity, slot, selected);
			// Every carried stack ticks here; only the very stack on the head runs the helmet.
			if (entity instanceof LivingEntity _livEnt && _livEnt.m_6844_(EquipmentSlot.HEAD) == itemstack)
				HHMainProcedure.execute(world, entity, itemstack);
		}
	}
}
